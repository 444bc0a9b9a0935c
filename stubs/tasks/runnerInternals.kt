// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Completes [task] with a remote answer, handed on to Play services' completion source. */
class TaskSource {
    @JvmField val source = TaskCompletionSource<Any?>()
    @JvmField val task: Task<Any?> = source.task
}
