// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package media

/** Forwards a video size to [delegate]. */
class VideoSizeForwarder(@JvmField val delegate: Any?)

interface RunController {
    fun beforeRun()
}

class RunState {
    @JvmField val lock = Any()
    @JvmField var pending: Any? = null

    fun clear() {
        pending = null
    }
}

/** Runs tasks under [state]'s lock after telling [controller]. */
class GuardedRunner(@JvmField val controller: RunController, @JvmField val state: RunState)

/** Keeps the result of dispatching a request's response. */
class ResponseHandler(@JvmField val requestState: Any?) {
    @JvmField val pendingResult = java.util.concurrent.atomic.AtomicReference<Any?>()

    fun dispatch(dispatcher: Any?, state: Any?, flags: Int): Any? =
        throw UnsupportedOperationException("library internal")
}
