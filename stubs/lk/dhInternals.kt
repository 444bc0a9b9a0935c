// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lk

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException

/** Completes [source] the way the task it listens to completed. */
class s_2(private val source: TaskCompletionSource<Any?>) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            source.trySetException(task.exception ?: CancellationException())
        }
    }
}
