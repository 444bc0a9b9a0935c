// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package workers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The crash reporter's workers; [diskWriter] writes to disk one task at a time. */
class WorkerSet {
    @JvmField val diskWriter: ExecutorService = Executors.newSingleThreadExecutor()
}
