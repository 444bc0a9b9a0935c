// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package timedtext

import android.util.Pair
import cues.TextCueBuilder
import java.util.TreeSet

/** A span marking text that is cut from a cue. */
class RemovedSpan

/** A region captions are placed in. */
class TimedTextRegion(
    @JvmField val position: Float,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val textSizeType: Int,
    @JvmField val textSize: Float,
    @JvmField val verticalType: Int
)

/** A node of a timed text document; this one has no children, times, images or text. */
class TimedTextNode(@JvmField val regionId: String) {
    fun collectEventTimes(times: TreeSet<Long>, includeChildren: Boolean) {}

    fun collectImages(timeUs: Long, regionId: String, images: MutableList<Pair<String, String>>) {}

    fun collectTexts(timeUs: Long, descends: Boolean, regionId: String, builders: MutableMap<String, TextCueBuilder>) {}

    fun applyStyles(
        timeUs: Long,
        styles: Map<*, *>,
        regions: Map<*, *>,
        regionId: String,
        builders: MutableMap<String, TextCueBuilder>
    ) {}
}
