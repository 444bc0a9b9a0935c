// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.dispatch5

import app.actions.ActionContext
import java.util.concurrent.Executor

/** Holds the executor its tasks run on. */
interface ExecutorHolder {
    fun executor(): Executor
}

/** A task the holder runs with a context, selected by [kind]. */
class ExecutorTask(@JvmField val holder: ExecutorHolder, @JvmField val context: ActionContext, @JvmField val kind: Int) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("library internal")
    }
}
