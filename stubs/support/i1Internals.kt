// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package support

import kotlin.math.hypot
import kotlin.math.max

object RevealGeometry {
    /** The distance from (x, y) to the furthest corner of a width × height box at the origin. */
    @JvmStatic
    fun distanceToFurthestCorner(x: Float, y: Float, width: Float, height: Float): Float = max(
        max(hypot(x, y), hypot(width - x, y)),
        max(hypot(x, height - y), hypot(width - x, height - y))
    )
}
