// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package transformation

/** A change made to an image; [cacheKey] names it in memory cache keys. */
interface Transformation {
    val cacheKey: String
}
