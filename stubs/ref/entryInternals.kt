// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package ref

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weakly held key of a map; it is put on [queue] once its key is collected. */
class WeakEntry(key: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(key, queue)
