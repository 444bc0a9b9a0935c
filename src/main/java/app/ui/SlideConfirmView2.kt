/*
 * A confirmation panel whose one swipeable state is shared by three parties: the effect that
 * watches where it settles, the Track that makes it draggable, and the thumb that is drawn at its
 * offset. Track sets the state's anchors once it has measured itself. A drag that settles on
 * anchor 1 runs the confirmation, and the effect then snaps the state back to 0.
 */
@file:JvmName("SlideConfirmView2")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import kotlin.math.roundToInt

/**
 * [title] and [message] over a track labelled [buttonText] whose thumb the user slides to the end
 * to confirm: reaching the end calls [onConfirm] once, and the thumb goes back to the start.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SlideConfirmView(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    buttonText: String,
    onConfirm: () -> Unit,
) {
    // The state starts at anchor 0 and survives recomposition. The same instance goes to the
    // Track's swipeable modifier and to the thumb's offset, so both read one position.
    val swipeState = rememberSwipeableState(0)
    // The effect restarts whenever currentValue changes. A settle at 1 runs onConfirm once, and
    // snapTo(0) flips the key back. Without the snap the value would stay 1, and later slides
    // could not fire it again.
    LaunchedEffect(swipeState.currentValue) {
        if (swipeState.currentValue == 1) {
            onConfirm()
            swipeState.snapTo(0)
        }
    }
    Column(modifier = modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(
            message,
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // Track's travel is width minus height. For example, a track 1000 px wide and 150 px high
        // gives anchors 0 and 850, and the default 0.5 threshold settles at 1 past 425 px.
        SwipeButtonComponents.Track(swipeableState = swipeState) {
            // The label is drawn first, so the thumb Box that follows is drawn over it.
            Text(
                buttonText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The offset lambda reads the swipe offset at placement time and rounds it to whole
            // pixels. The 56 dp thumb matches the 56 dp track height, so it stops flush with the
            // end.
            Box(
                modifier = Modifier
                    .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                    .size(56.dp)
                    .padding(4.dp)
                    .background(Color.White, CircleShape),
            )
        }
    }
}
