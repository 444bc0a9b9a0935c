// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package support

import android.graphics.Bitmap
import imagecache.CacheKey

/** One step of the audio processing chain. */
interface AudioProcessor

/** The memory cache's second level, for images too large for the first. */
interface SecondaryCache {
    fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int)
}
