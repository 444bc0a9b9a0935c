// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package memorycache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** A memory cache key: the base [key] and its [extras]. */
data class MemoryCacheKey(@JvmField val key: String, @JvmField val extras: Map<String, String> = emptyMap())

/** A cached bitmap with its [extras]. */
class MemoryCacheValue(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any>)

/** A weakly held cached bitmap. */
class WeakValue(@JvmField val bitmap: WeakReference<Bitmap>, @JvmField val extras: Map<String, Any>)

/** The memory cache: the strong cache, then the weak one. */
class RealMemoryCache(@JvmField val strongMemoryCache: StrongCache, @JvmField val weakMemoryCache: WeakCache) {

    class StrongCache {
        private val values = LinkedHashMap<MemoryCacheKey, MemoryCacheValue>()

        fun get(key: MemoryCacheKey): MemoryCacheValue? = synchronized(values) { values[key] }
    }

    /** Weak entries by key; [cleanUp] drops the collected ones. */
    class WeakCache {
        @JvmField val cache = LinkedHashMap<MemoryCacheKey, ArrayList<WeakValue>>()
        @JvmField var operationsSinceCleanUp = 0

        fun cleanUp() {
            operationsSinceCleanUp = 0
            val iterator = cache.values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next()
                list.removeAll { it.bitmap.get() == null }
                if (list.isEmpty()) iterator.remove()
            }
        }
    }
}
