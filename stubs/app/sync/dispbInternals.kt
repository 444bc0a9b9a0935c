// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.sync

/** Brings a library's local state in step with its backend; this stand-in has nothing to bring. */
class Synchronizer {
    suspend fun sync() {}
}

/** Refreshes a library's cached settings; this stand-in has none to refresh. */
class Updater {
    suspend fun update() {}
}
