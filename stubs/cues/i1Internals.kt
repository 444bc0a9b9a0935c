// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package cues

import android.graphics.Bitmap
import android.text.Layout

/** One caption cue: a text or a bitmap, with where it is placed. */
class TextCue(
    @JvmField val text: CharSequence?,
    @JvmField val textAlignment: Layout.Alignment?,
    @JvmField val multiRowAlignment: Layout.Alignment?,
    @JvmField val bitmap: Bitmap?,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val positionAnchor: Int,
    @JvmField val textSizeType: Int,
    @JvmField val textSize: Float,
    @JvmField val size: Float,
    @JvmField val bitmapHeight: Float,
    @JvmField val windowColorSet: Boolean,
    @JvmField val windowColor: Int,
    @JvmField val verticalType: Int,
    @JvmField val shearDegrees: Float,
    @JvmField val zIndex: Int
)

/** Builds a text cue. */
class TextCueBuilder {
    @JvmField
    var text: CharSequence? = null

    @JvmField
    var line: Float = -3.4028235E38f

    @JvmField
    var lineType: Int = Int.MIN_VALUE

    @JvmField
    var lineAnchor: Int = Int.MIN_VALUE

    @JvmField
    var position: Float = -3.4028235E38f

    @JvmField
    var size: Float = -3.4028235E38f

    @JvmField
    var textSize: Float = -3.4028235E38f

    @JvmField
    var textSizeType: Int = Int.MIN_VALUE

    @JvmField
    var verticalType: Int = Int.MIN_VALUE

    fun build(): TextCue = TextCue(
        text, null, null, null, line, lineType, lineAnchor, position, Int.MIN_VALUE, textSizeType, textSize,
        size, -3.4028235E38f, false, -16777216, verticalType, 0.0f, 0
    )
}
