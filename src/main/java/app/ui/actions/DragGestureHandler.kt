/*
 * Pointer input handler that listens for drag gestures and passes each drag change and offset to a
 * MultiLambda built from the position, dragging and offset states.
 */
package app.ui.actions

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import app.ui.lambda.MultiLambda

class DragGestureHandler(val positionState: MutableState<*>, val draggingState: MutableState<*>, val offsetState: MutableState<*>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The wrapping lambda returns Unit, so whatever MultiLambda returns on each drag is
        // discarded.
        detectDragGestures(
            onDrag = MultiLambda(
                positionState,
                draggingState,
                offsetState,
                false,
                10
            ).let { drag -> { change, offset -> drag(change, offset); Unit } }
        )
    }
}
