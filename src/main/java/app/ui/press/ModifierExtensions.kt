/*
 * Provides two Compose helpers: a clickable modifier that animates its scale down while pressed,
 * and a column that lays out the rows of a list. In the modifier, one remembered interaction
 * source feeds both the press state that drives the scale animation and the click handling.
 */
@file:JvmName("ModifierExtensions")

package app.ui.press

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.ui.input.ListRows

/** Clickable ([onClick]) that shrinks to [pressedScale] of its size while pressed. */
fun scaleOnPress(modifier: Modifier, pressedScale: Float, onClick: () -> Unit): Modifier = modifier.composed {
    // Remembered so that the same source survives recomposition, letting the pressed state follow
    // this element's touches.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // For example, with pressedScale 0.95 the scale eases to 0.95 while held and back to 1 on
    // release.
    val scale by animateFloatAsState(if (pressed) pressedScale else 1f, label = "scaleOnPress")
    Modifier
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}

/** The rows of a list in a column with [modifier] (ComposeListLambda 11). */
@JvmName("c")
@Composable
fun listColumn(items: List<*>, modifier: Modifier): Unit? {
    Column(modifier) { ListRows(items) }
    return Unit
}
