package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

/** The parts of a swipe button: its track, which the thumb slides along, and a plain gradient button. */
@OptIn(ExperimentalMaterialApi::class)
object SwipeButtonComponents {

    /**
     * A rounded button filled with a gradient from [startColor] to [endColor], showing [text];
     * greyed and inert unless [enabled]. Java callers reach it as Button_vc5YOHI.
     */
    @Composable
    @JvmName("Button_vc5YOHI")
    fun Button(
        startColor: Color,
        endColor: Color,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        val brush = if (enabled) Brush.horizontalGradient(listOf(startColor, endColor))
        else Brush.horizontalGradient(listOf(AppTheme.colors.border, AppTheme.colors.border))
        TextButton(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(28.dp)).background(brush),
        ) {
            Text(text = text, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * The track of [color] along which [swipeableState]'s thumb (as wide as the track is high)
     * moves from start (0) to end (1), its offset in pixels being the state's offset;
     * the swipe settles at the end once it passes [thresholdFraction] of the way. [content] (the
     * thumb and label) is drawn in the track. Java callers reach it as Track_FHprtrg.
     */
    @Composable
    @JvmName("Track_FHprtrg")
    fun Track(
        modifier: Modifier = Modifier,
        swipeableState: SwipeableState<Int>,
        thresholdFraction: Float = 0.5f,
        enabled: Boolean = true,
        color: Color = AppTheme.colors.primary,
        content: @Composable BoxScope.() -> Unit,
    ) {
        var travel by remember { mutableFloatStateOf(0f) }
        val anchors = if (travel > 0f) mapOf(0f to 0, travel to 1) else mapOf(0f to 0)
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(color)
                .onSizeChanged { travel = (it.width - it.height).toFloat() }
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    thresholds = { _, _ -> FractionalThreshold(thresholdFraction) },
                    orientation = Orientation.Horizontal,
                    enabled = enabled,
                ),
            contentAlignment = Alignment.CenterStart,
            content = content,
        )
    }
}
