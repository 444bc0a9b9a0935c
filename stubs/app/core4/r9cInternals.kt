// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core4

import app.logging.g0_2
import c9.j_2
import k8.a_2

/** The job store's type converters: a job state as the number stored in its row. */
object zd_2 {
    fun i(state: g0_2): Int = throw UnsupportedOperationException("library internal")
}

/** The job store's row-change count of a connection. */
object oa_2 {
    fun a(connection: a_2): Int = throw UnsupportedOperationException("library internal")
}

/** A job's output data as the bytes stored in its row. */
object f1_2 {
    fun c(data: j_2): ByteArray = throw UnsupportedOperationException("library internal")
}
