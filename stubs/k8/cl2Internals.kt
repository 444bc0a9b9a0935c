// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package k8

/** A database connection (the database library's internal form is not served); Z() prepares a statement. */
class a_2 {
    fun Z(sql: String): Statement = throw UnsupportedOperationException("library internal")

    /** A prepared statement: d() binds a number, m() a text, c() a blob, X() steps it. */
    class Statement : AutoCloseable {
        fun d(index: Int, value: Number): Unit = throw UnsupportedOperationException("library internal")
        fun m(index: Int, value: String): Unit = throw UnsupportedOperationException("library internal")
        fun c(value: ByteArray?, index: Int): Unit = throw UnsupportedOperationException("library internal")
        fun X(): Boolean = throw UnsupportedOperationException("library internal")
        override fun close() {}
    }
}
