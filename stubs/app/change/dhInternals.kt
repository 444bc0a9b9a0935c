// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.change

/** Told when a task is cancelled. */
interface ChangeListener {
    fun onCanceled()
}
