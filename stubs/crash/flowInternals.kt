// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package crash

import java.util.concurrent.Executor

/** The crash reporter's startup step and the controller it drives (the reporter is not here). */
class StartupTask(@JvmField val controller: Any?)

class ReportController(@JvmField val executors: Executors) {
    @JvmField
    val reportUploader = Uploader()

    @JvmField
    val reportActionProvided = Completion()

    class Executors(@JvmField val background: Executor)

    /** Sends the reports kept on disk; none are kept here. */
    class Uploader {
        fun upload(settings: Any?, executor: Executor) {}
    }

    class Completion {
        fun complete(value: Any?) {}
    }

    companion object {
        @JvmStatic
        fun checkState(controller: ReportController) {}
    }
}
