// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package ha

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content, then [brush] over all of it. */
class n_2(private val brush: Brush, private val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(brush)
    }
}
