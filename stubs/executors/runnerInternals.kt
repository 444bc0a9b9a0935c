// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package executors

import android.os.Handler
import java.util.concurrent.Executor

/** Runs commands on [handler]'s thread. */
class HandlerExecutor(@JvmField val kind: Int, @JvmField val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Delivers a response to its request on the delivery thread. */
class DelayedRunnable(
    @JvmField val request: Any?,
    @JvmField val response: Any?,
    @JvmField val callback: Runnable?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        callback?.run()
    }
}
