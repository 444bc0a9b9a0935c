/*
 * Handles one press: it emits a Press on the interaction source, then passes this press scope and
 * that same Press to pressGestureJob, which repeats the action and emits the matching end.
 */
package app.ui.press

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

suspend fun PressGestureScope.tapPressHandler(
    downPosition: Offset,
    interactionSource: MutableInteractionSource,
    onPressEnd: () -> Unit,
    initialDelay: Long,
    looping: Boolean,
    decay: Float,
    minDelay: Long,
    currentAction: State<() -> Unit>
) {
    val pressInteraction = PressInteraction.Press(downPosition)
    interactionSource.emit(pressInteraction)
    // coroutineScope gives the repeat loop a parent that this call waits on, so the handler
    // returns only after that loop finishes.
    coroutineScope {
        pressGestureJob(
            coroutineScope = this,
            pressScope = this@tapPressHandler,
            pressInteraction = pressInteraction,
            interactionSource = interactionSource,
            onPress = onPressEnd,
            initialDelay = initialDelay,
            looping = looping,
            decay = decay,
            minDelay = minDelay,
            currentAction = currentAction
        )
    }
}
