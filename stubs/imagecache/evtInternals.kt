// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imagecache

import android.graphics.Bitmap

/** The key of an image in the memory cache. */
class CacheKey

/** A cached image, its extras and its size in bytes. */
class CacheRecord(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>, @JvmField val size: Int)

/** An image read from the memory cache. */
class CachedValue(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<*, *>)

/** A memory cache of images. */
interface MemoryCacheStore {
    fun get(key: CacheKey): CachedValue?

    fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>)

    fun trimMemory(level: Int)
}
