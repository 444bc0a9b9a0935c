// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package camerainternal

/** A change of a camera's state. */
class ChangeEvent

/** Told of each change. */
interface ChangeObserver {
    fun onChanged(event: ChangeEvent)
}
