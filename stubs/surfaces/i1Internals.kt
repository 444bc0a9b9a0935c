// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package surfaces

import imaging.ColorRange

/** A camera. */
class CameraHandle

/** A surface an output is drawn to. */
class SurfaceHandle

/** One output configuration of a capture session. */
class OutputConfig(
    @JvmField val surface: SurfaceHandle,
    @JvmField val sharedSurfaces: List<*>,
    @JvmField val mirrorMode: Int,
    @JvmField val surfaceGroupId: Int,
    @JvmField val dynamicRange: ColorRange
)
