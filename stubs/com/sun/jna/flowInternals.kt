// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.sun.jna

/** The shrunk helper that reports a required value that is missing. */
class a_2 {
    companion object {
        /** Throws NullPointerException with the message, e.g. "Null arch". */
        @JvmStatic
        fun h(message: String) {
            throw NullPointerException(message)
        }

        /** Does nothing. */
        @JvmStatic
        fun b() {
        }
    }
}
