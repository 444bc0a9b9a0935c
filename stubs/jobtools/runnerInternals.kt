// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package jobtools

import java.util.UUID
import jobs.JobStore

object JobCleaner {
    /** Cancels the work with [id], handed on to the work manager. */
    @JvmStatic fun cancel(store: JobStore, id: String) {
        store.workManager.cancelWorkById(UUID.fromString(id))
    }
}
