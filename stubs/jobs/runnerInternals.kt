// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package jobs

import androidx.work.WorkManager

/** The scheduled work, kept by the work manager. */
class JobStore(@JvmField val workManager: WorkManager)
