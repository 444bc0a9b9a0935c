/*
 * Draw callback that paints the content and then a brush-filled rectangle on top with SrcOver
 * blending. All three mode branches run the same two steps, so the drawing does not change with
 * mode.
 */
package app.ui.actions

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class BrushContentDrawer(val brush: Brush, val mode: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                (o as ContentDrawScope).run {
                    // The content is drawn first, so the brush rectangle covers it.
                    drawContent()
                    drawRect(
                        brush,
                        blendMode = BlendMode.SrcOver
                    )
                }
            }

            1 -> {
                (o as ContentDrawScope).run {
                    drawContent()
                    drawRect(
                        brush,
                        blendMode = BlendMode.SrcOver
                    )
                }
            }

            else -> {
                (o as ContentDrawScope).run {
                    drawContent()
                    drawRect(
                        brush,
                        blendMode = BlendMode.SrcOver
                    )
                }
            }
        }
    }
}
