// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package listenerset

/** One event for each listener of a set. */
interface ListenerEvent {
    fun invoke(listener: Any?)
}
