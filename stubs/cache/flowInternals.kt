// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package cache

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import storage.CacheEntries

/**
 * The crash reporter's custom keys waiting to be written: the entries (marked while unsaved), the
 * pending write, the session metadata they belong to, and whether they are the reporter's own keys.
 */
class ReceiverHolder(@JvmField val metadata: Any?, @JvmField val isInternal: Boolean) {
    @JvmField
    val entriesRef = AtomicMarkableReference(CacheEntries(), false)

    @JvmField
    val pendingWrite = AtomicReference<Any?>(null)
}
