// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imageloader

import keyer.Keyer

/** Told of an image request's steps. */
interface EventListener

/** The image loader: its memory cache, made on first use ([memoryCacheLazy]), and its [components]. */
class RealImageLoader(@JvmField val memoryCacheLazy: Lazy<Any?>, @JvmField val components: Components) {
    /** The keyers that make memory cache keys, each with the data type it takes. */
    class Components(@JvmField val keyers: List<Pair<Keyer, Class<*>>>)
}
