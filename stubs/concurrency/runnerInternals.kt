// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package concurrency

import com.google.android.gms.tasks.Task

/** Completes with a task's outcome. */
class TaskHandle {
    @JvmField var result: Task<*>? = null

    fun complete(task: Task<*>) {
        result = task
    }
}
