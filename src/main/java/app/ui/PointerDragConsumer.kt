package app.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

/**
 * Each instance handles exactly one variant. invoke forwards the scope to the receiver lambda, so
 * an instance can be passed anywhere a plain suspend function of the scope is expected.
 */
class PointerDragConsumer(val variant: Int) : suspend (AwaitPointerEventScope) -> Unit {
    // Pointer events may only be awaited on the scope receiver, so the loop runs as a receiver lambda
    private val handler: suspend AwaitPointerEventScope.() -> Unit = {
        when (variant) {
            0 -> {
                // The Initial pass reaches this parent before its children, so consuming here
                // hides the change from everything below.
                var event = awaitPointerEvent(PointerEventPass.Initial)
                while (true) {
                    for (pointerInputChange in event.changes) {
                        // Swallow any vertical movement before children see it
                        if (abs(pointerInputChange.positionChange().y) > 0.0f) {
                            pointerInputChange.consume()
                        }
                    }
                    event = awaitPointerEvent(PointerEventPass.Initial)
                }
            }
            else -> {
                while (true) {
                    // Every other variant keeps awaiting events without consuming them, so
                    // children see all input.
                    awaitPointerEvent()
                }
            }
        }
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = handler(scope)
}
