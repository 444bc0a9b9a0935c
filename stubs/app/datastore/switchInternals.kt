// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.datastore

class DataCorruptionException(message: String?, cause: Throwable? = null) : java.io.IOException(message, cause)
