// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package executors

/** Told how a future ended. */
interface ExecutorHolder {
    fun onSuccess(obj: Any?)
    fun onFailure(th2: Throwable)
}
