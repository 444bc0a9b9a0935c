// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package cache

import java.lang.ref.ReferenceQueue
import java.util.concurrent.ConcurrentHashMap
import ref.WeakEntry

/** Values by weakly held keys; EntryView kind 22 drops an entry once its key is collected. */
class HashConfig {
    @JvmField val referenceQueue: ReferenceQueue<Any> = ReferenceQueue()
    private val entries = ConcurrentHashMap<WeakEntry, Any>()

    fun put(key: Any, value: Any) {
        entries[WeakEntry(key, referenceQueue)] = value
    }

    fun removeEntry(entry: WeakEntry) {
        entries.remove(entry)
    }
}
