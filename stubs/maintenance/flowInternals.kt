// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package maintenance

import jobs.WorkerHolder

/** Runs a waiting worker; the scheduler's own runner is not here. */
object WorkTasks {
    @JvmStatic
    fun execute(holder: WorkerHolder) {
        throw UnsupportedOperationException("library internal")
    }
}
