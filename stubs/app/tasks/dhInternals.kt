// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.tasks

/** Told when a task fails. */
interface FailureListener {
    fun onFailure(error: Exception?)
}

/** Told when a task succeeds. */
interface SuccessCallback {
    fun onSuccess(next: Any?)
}

/** Told how a future ended. */
interface ThreadPoolCallback {
    fun onSuccess(next: Any?)
    fun onFailure(error: Throwable?)
}
