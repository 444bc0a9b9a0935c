// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package applifecycle

/** Told when a lifecycle starts. */
interface LifecycleListener {
    fun onStart()
}

/** A lifecycle that listeners join and leave. */
interface LifecycleSource {
    fun addListener(listener: LifecycleListener)
    fun removeListener(listener: LifecycleListener)
}
