// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package rg

/** The settings of a shimmer: colours, gradient stops, shape, size, timing and repeat. */
class ShimmerParams {
    @JvmField val positions = FloatArray(4)
    @JvmField val colors = IntArray(4)
    @JvmField var direction = 0
    @JvmField var highlightColor = -0x1
    @JvmField var baseColor = 0x4cffffff
    @JvmField var shape = 0
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var widthRatio = 1.0f
    @JvmField var heightRatio = 1.0f
    @JvmField var intensity = 0.0f
    @JvmField var dropoff = 0.5f
    @JvmField var tilt = 20.0f
    @JvmField var clip = true
    @JvmField var fixedSize = false
    @JvmField var repeatCount = -1
    @JvmField var repeatMode = 1
    @JvmField var duration = 1000L
    @JvmField var repeatDelay = 0L
}
