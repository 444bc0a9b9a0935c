package app.concurrent

import app.executors.DelegatingFuture

/** Holds the [future] that a task's runnable completes with the task's result (DispatchRunnable 10). */
class FutureCompleter {
    @JvmField val future = DelegatingFuture()
}
