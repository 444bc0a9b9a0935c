package app.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Kind 4 opens the modal sheet (the balance screen's help button); every other kind closes it.
class BottomSheetAction(
    private val sheetState: ModalBottomSheetState?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = sheetState ?: return
        when (kind) {
            4 -> state.show()
            else -> state.hide()
        }
    }
}
