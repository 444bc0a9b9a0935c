// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package ie

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Job

/** Holds the request that currently runs for a view, if any. */
class BottomSheetHolder {
    @JvmField
    var observer: BottomSheetObserver? = null
}

/** A running request bound to a lifecycle: its job, and the target's own observer if it has one. */
class BottomSheetObserver(
    @JvmField val lifecycle: Lifecycle,
    @JvmField val job: Job,
    @JvmField val lifecycleObserver: LifecycleObserver?,
) : LifecycleObserver
