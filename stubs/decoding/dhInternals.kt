// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package decoding

import imagesize.Scale

/** Scaling of decoded images. */
object DecodeUtils {
    /** The factor that fits (FIT) or fills (FILL) the source size into the destination size. */
    @JvmStatic
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return when (scale) {
            Scale.FILL -> Math.max(widthPercent, heightPercent)
            Scale.FIT -> Math.min(widthPercent, heightPercent)
        }
    }
}
