// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package k4

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Sends the cached crash reports once the collection is allowed; nothing is cached here, so it completes at once. */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)
}
