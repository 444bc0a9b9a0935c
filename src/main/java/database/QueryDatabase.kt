package database

import android.database.sqlite.SQLiteDatabase

/** One connection to a SQLite database: statements are prepared from SQL text and run by step(). */
class QueryDatabase(val db: SQLiteDatabase) {
    fun prepare(sql: String): BinaryReader = BinaryReader(db, sql)
}
