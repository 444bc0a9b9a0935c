// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.executor

/** Something running that can be cancelled. */
open class ExecutorOwner {
    /** Cancels it; [cause] says why (null for no reason). */
    open fun cancel(cause: Throwable?): Boolean = false
}

/** Told how the owner's work ended. */
interface ExecutorCallback
