// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package owners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** An owner whose lifecycle a deferred action observes. */
interface LifecycleOwnerHolder : LifecycleOwner

/** The observer a deferred action adds to its owner's lifecycle; it reacts to no event here. */
class LifecycleObserverBlock(val owner: LifecycleOwnerHolder, val kind: Int) : DefaultLifecycleObserver
