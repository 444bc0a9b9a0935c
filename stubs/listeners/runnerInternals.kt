// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package listeners

interface CompletionListener {
    fun onSuccess(p0: Any?)
    fun onFailure(e: Throwable)
}

/** Runs after a response was delivered. */
interface InsetsAction : Runnable

/** A call made on a remote service client. */
interface RemoteTask {
    fun accept(p0: Any?, p1: Any?)
}
