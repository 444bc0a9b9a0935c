package app.serial

import app.state.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks given to it one at a time, in order, on [delegate]: each task is wrapped so that
 * the next one is handed on when it ends (DispatchRunnable 28), even when it throws.
 */
class SequentialExecutor(private val delegate: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(DispatchRunnable(28, this, command))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { delegate.execute(it) }
    }
}
