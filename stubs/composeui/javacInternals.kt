// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package composeui

import androidx.compose.foundation.lazy.grid.GridItemSpan

/** Grid spans as objects, for code that can't box the inline span itself. */
object GridItemSpans {
    /** A span of [lineSpan] cells, boxed. */
    @JvmStatic
    fun box(lineSpan: Int): Any = GridItemSpan(lineSpan)
}
