// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.task

/** Holds a library task run from a coroutine. */
class TaskHolder {
    @JvmField
    val task = HeldTask()
}

/** A task run once; this stand-in does no work and gives no result. */
class HeldTask {
    suspend fun run(): Any? = null
}
