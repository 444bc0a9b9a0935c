package app.core4

import android.database.sqlite.SQLiteDatabase
import database.QueryDatabase

/** Opens connections to SQLite databases by file name; ":memory:" opens one that lives only in memory. */
class DatabaseOpener {
    fun open(fileName: String): QueryDatabase = QueryDatabase(
        if (fileName == ":memory:") SQLiteDatabase.create(null) else SQLiteDatabase.openOrCreateDatabase(fileName, null)
    )
}
