package app.thunk

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.ui.ActionRunner

/**
 * An open helper whose database may live in the no-backup directory. The helper that opens the
 * file is made on first use by [ActionRunner] (kind 1), which resolves the path.
 */
class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val errorHandler: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDir: Boolean,
    @JvmField val flag: Boolean,
) : SupportSQLiteOpenHelper {
    @JvmField var writeAheadLogging = false
    private val helper = lazy { ActionRunner(this, 1).invoke() as DatabaseHelper }

    override val databaseName: String? get() = name

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (helper.isInitialized()) helper.value.setWriteAheadLoggingEnabled(enabled)
        writeAheadLogging = enabled
    }

    override val writableDatabase: SupportSQLiteDatabase get() = helper.value.writableDatabase

    override val readableDatabase: SupportSQLiteDatabase get() = helper.value.readableDatabase

    override fun close() {
        if (helper.isInitialized()) helper.value.close()
    }
}

/** Opens the database at [name] (a path or a plain name) with [callback], through the framework helper. */
class DatabaseHelper(
    context: Context,
    name: String?,
    dbRef: Any?,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLossOnRecovery: Boolean,
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
        .allowDataLossOnRecovery(allowDataLossOnRecovery).build()
)
