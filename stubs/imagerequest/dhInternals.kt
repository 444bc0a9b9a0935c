// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable
import imagesize.Size
import imagesource.DataSource
import memorycache.MemoryCacheKey
import transformation.Transformation

/** An image request: its [context], memory cache use and key, [transformations] and [parameters]. */
class ImageRequest(@JvmField val context: Context) {
    @JvmField var memoryCachePolicy: CachePolicy = CachePolicy.ENABLED
    @JvmField var memoryCacheKey: MemoryCacheKey? = null
    @JvmField var transformations: List<Transformation> = emptyList()
    @JvmField var parameters: Parameters = Parameters(emptyMap())
}

/** Whether a cache is read and written. */
enum class CachePolicy(@JvmField val readEnabled: Boolean, @JvmField val writeEnabled: Boolean) {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false)
}

/** Extra values of a request; each may add to the memory cache key. */
class Parameters(@JvmField val entries: Map<String, Entry?>) {
    class Entry(@JvmField val value: Any?, @JvmField val memoryCacheKey: String?)
}

/** The options an image is loaded with: its target [size]. */
class Options(@JvmField val size: Size)

/** A loaded image and where it came from. */
class SuccessResult(
    @JvmField val drawable: Drawable,
    @JvmField val request: ImageRequest,
    @JvmField val dataSource: DataSource,
    @JvmField val memoryCacheKey: MemoryCacheKey?,
    @JvmField val diskCacheKey: String?,
    @JvmField val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean
)
