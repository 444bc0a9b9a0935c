package app.logging

import androidx.work.CoroutineWorker

/**
 * Suspend body bound to [worker]. Mode 0 reports "Not implemented",
 * any other mode runs the worker's [CoroutineWorker.doWork].
 */
class WorkerLambda(
    val worker: CoroutineWorker,
    val mode: Int
) : suspend (Any?) -> Any? {

    /**
     * Mode 0 only reports and returns Unit; doWork is never called for it.
     */
    override suspend fun invoke(scope: Any?): Any? {
        when (mode) {
            0 -> {
                io.realm.d_2.t("Not implemented")
                return Unit
            }
            else -> return worker.doWork()
        }
    }
}
