// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package imaging

import android.graphics.Rect
import android.util.Size
import surfaces.CameraHandle

/** The colour range of an output. */
class ColorRange

/** How one output is drawn: size, crop, camera, rotation, mirroring. */
class OutputSpec(
    @JvmField val size: Size,
    @JvmField val cropRect: Rect,
    @JvmField val camera: CameraHandle?,
    @JvmField val rotation: Int,
    @JvmField val mirroring: Boolean
)
