package app.thunk

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

/**
 * The hidden SQLiteDatabase.getThreadSession getter, looked up once; null where the platform
 * hides or lacks it. SwitchThunk kind 0 finds the session's beginTransaction overload through it.
 */
object SqliteReflection {
    val sessionGetter: Lazy<Method?> = lazy {
        try {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }
    }
}
