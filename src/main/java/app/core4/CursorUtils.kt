package app.core4

import database.BinaryReader

/** Column lookups on a prepared statement. */
object CursorUtils {
    /** The 0-based index of the column named [name], or -1 when the statement has none. */
    @JvmStatic
    fun getColumnIndex(statement: BinaryReader, name: String): Int {
        for (i in 0 until statement.getColumnCount()) {
            if (statement.getColumnName(i) == name) return i
        }
        return -1
    }
}
