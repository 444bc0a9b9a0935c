// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imageutil

import imagerequest.ImageRequest

/** Request checks. */
object RequestUtils {
    /** Requests here are exact: a cached image must match the target size. */
    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean = false
}
