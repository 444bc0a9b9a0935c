/*
 * Ties one press to the repeat loop: the loop runs in a child of the caller's scope while this
 * coroutine waits for release, so both run at once until the press ends.
 */
package app.ui.press

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the repeating action while the press lasts, then emits the release or cancel interaction
 * and invokes the press-end callback.
 */
suspend fun pressGestureJob(
    coroutineScope: CoroutineScope,
    pressScope: PressGestureScope,
    pressInteraction: PressInteraction.Press,
    interactionSource: MutableInteractionSource,
    onPress: () -> Unit,
    initialDelay: Long,
    looping: Boolean,
    decay: Float,
    minDelay: Long,
    currentAction: State<() -> Unit>
) {
        // Launched before waiting so the action fires at once on press down; with looping false
        // the loop body never runs.
        val repeatJob = coroutineScope.launch {
            decayAnimationJob(initialDelay, looping, decay, minDelay, currentAction)
        }
        val success = pressScope.tryAwaitRelease()
        // Cancellation takes effect at the loop's next delay, so no further action runs after this
        // point.
        repeatJob.cancel()
        // Both end interactions wrap the original Press so consumers can pair them with it.
        val endInteraction: Interaction = when (success) {
            true -> PressInteraction.Release(pressInteraction)
            false -> PressInteraction.Cancel(pressInteraction)
        }
        interactionSource.emit(endInteraction)
        onPress() //invoke callback
    }
