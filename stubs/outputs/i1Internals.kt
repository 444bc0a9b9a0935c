// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package outputs

import android.graphics.Rect

/** The settings of one output of a dual camera. */
class OutputSettings(
    @JvmField val cropRect: Rect,
    @JvmField val rotation: Int,
    @JvmField val mirroring: Boolean,
    @JvmField val format: Int
)

/** The outputs of the primary and secondary camera. */
class DualOutputConfig(@JvmField val primary: OutputSettings, @JvmField val secondary: OutputSettings)
