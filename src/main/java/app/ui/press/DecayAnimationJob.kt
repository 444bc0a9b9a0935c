package app.ui.press

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * Invokes the current action repeatedly while [loop] is set, shrinking the wait by [decay]
 * after each run but never below [minDelay].
 */
suspend fun decayAnimationJob(initialDelay: Long, loop: Boolean, decay: Float, minDelay: Long, currentAction: State<() -> Unit>) {

    var currentDelay = initialDelay

    // loop never changes here, so once started only cancellation during delay ends it.
    while (loop) {
        currentAction.value.invoke()

        delay(currentDelay)
        val previous = currentDelay.toFloat()
        // Keeps (1 - decay) of the wait: 400 ms with decay 0.25 gives 300, then 225.
        currentDelay = (previous - decay * previous).toLong()
        if (currentDelay < minDelay) {
            currentDelay = minDelay
        }
    }

}
