// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package keyer

import imagerequest.Options

/** Makes the memory cache key of one data type; null when it can't. */
interface Keyer {
    fun key(data: Any, options: Options): String?
}
