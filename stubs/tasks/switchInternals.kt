// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

interface ClientCall {
    fun accept(client: Any?, source: Any?)
}

/** Hands the result on to a Play services task source. */
class CompletionSource {
    val delegate = TaskCompletionSource<Any?>()

    fun setResult(value: Any?) {
        delegate.trySetResult(value)
    }

    fun setException(e: Exception) {
        delegate.trySetException(e)
    }
}
