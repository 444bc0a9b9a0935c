// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package concurrency

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A lock whose holder is kept in [owner] (set through [OWNER]); [release] frees it. */
class ExecutorOwner {
    @Volatile
    @JvmField
    var owner: Any? = null

    fun release(owner: Any?) {
        this.owner = null
    }

    companion object {
        @JvmField
        val OWNER: AtomicReferenceFieldUpdater<ExecutorOwner, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ExecutorOwner::class.java, Any::class.java, "owner")
    }
}

/** Where a lock's failures go. */
class ErrorSink

/** Told when a waiting call is cancelled. */
interface ResultHandler {
    fun onCancellation()
}
