package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body launched for a screen; [kind] selects it. Kind 8 (ui.lambda.DispatchLambda 7)
 * closes the fueling home's bottom sheet: it slides the sheet away, then the screen stops
 * showing it, as the sheet's own dismiss does.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MultiSuspendLambda2(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val sheetState = first as SheetState?
                val activity = second as FuelingHomeActivity
                sheetState?.hide()
                activity.showBottomSheet.value = false
            }
        }
    }
}
