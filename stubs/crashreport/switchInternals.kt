// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package crashreport

import adapters.CallableContinuation
import settings.SettingsSource
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ReportTask {
    fun continueOn(executor: Executor, continuation: CallableContinuation): ReportTask = ReportTask()
}

class WorkerQueue {
    @JvmField
    val tailLock = Any()
    @JvmField
    var tail = ReportTask()
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}

class CrashWorkers {
    @JvmField
    val common = WorkerQueue()
}

open class CrashController {
    @JvmField
    val crashWorkers = CrashWorkers()
}

class UncaughtReportTask(val controller: CrashController, val time: Long, val ex: Throwable, val thread: Thread,
    val settings: SettingsSource)

object Awaiter {
    @JvmStatic
    fun await(task: ReportTask): Any? = null
}
