package database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram

/**
 * A prepared statement. A query reads its rows one step() at a time; any other statement runs on
 * its first step(), which then returns false. Values are bound by 1-based index before the first
 * step; column indexes are 0-based.
 */
class BinaryReader(private val db: SQLiteDatabase, private val sql: String) : AutoCloseable {
    private val args = HashMap<Int, Long>()
    private var cursor: Cursor? = null
    private var executed = false
    private val isQuery = sql.trimStart().let { it.startsWith("SELECT", true) || it.startsWith("PRAGMA", true) }

    fun bind(index: Int, value: Long) {
        args[index] = value
    }

    fun bind(index: Int, value: Int) = bind(index, value.toLong())

    private fun bindAll(program: SQLiteProgram) {
        for ((index, value) in args) program.bindLong(index, value)
    }

    private fun rows(): Cursor = cursor ?: db.rawQueryWithFactory({ _, driver, table, query ->
        bindAll(query)
        SQLiteCursor(driver, table, query)
    }, sql, null, "").also { cursor = it }

    fun step(): Boolean {
        if (isQuery) return rows().moveToNext()
        if (!executed) {
            executed = true
            db.compileStatement(sql).use { statement ->
                bindAll(statement)
                statement.execute()
            }
        }
        return false
    }

    fun getLong(index: Int): Long = rows().getLong(index)

    fun getText(index: Int): String = rows().getString(index)

    fun getBlob(index: Int): ByteArray = rows().getBlob(index)

    fun isNull(index: Int): Boolean = rows().isNull(index)

    fun getColumnCount(): Int = rows().columnCount

    fun getColumnName(index: Int): String = rows().getColumnName(index)

    override fun close() {
        cursor?.close()
    }
}
