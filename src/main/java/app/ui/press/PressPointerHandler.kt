/*
 * Connects press-and-repeat to Compose pointer input: each press that detectTapGestures reports
 * goes to tapPressHandler with the settings stored here.
 */
package app.ui.press

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Every field is fixed at construction; currentAction is read through State, so its action can
 * change between presses.
 */
class PressPointerHandler(
    val interactionSource: MutableInteractionSource,
    val onPressEnd: () -> Unit,
    val initialDelay: Long,
    val looping: Boolean,
    val decay: Float,
    val minDelay: Long,
    val currentAction: State<() -> Unit>
) : PointerInputEventHandler {
    /**
     * Only onPress is given, so taps and long presses are not told apart; each press just repeats
     * until released.
     */
    override suspend fun PointerInputScope.invoke() =
        detectTapGestures(
            onPress = { offset: Offset ->
                tapPressHandler(
                    downPosition = offset,
                    interactionSource = interactionSource,
                    onPressEnd = onPressEnd,
                    initialDelay = initialDelay,
                    looping = looping,
                    decay = decay,
                    minDelay = minDelay,
                    currentAction = currentAction
                )
            }
        )
}
