// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package handles

/** Hears that a task finished. */
class TaskListener(private val onDone: Runnable) {
    fun zzb() = onDone.run()
}

class TaskHandle(@JvmField val listener: TaskListener)
