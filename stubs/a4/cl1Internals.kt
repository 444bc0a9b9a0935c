// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package a4

/** The stored data could not be read back (a corrupt file). */
class c_2(message: String?, cause: Throwable? = null) : java.io.IOException(message, cause)
