package app.flow

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import api.ApiResult
import app.checkout.Error
import app.checkout.TagOrderEvent
import app.checkout.TagOrderViewModel
import app.core5.LoadState
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body launched for a screen; [kind] selects it. Kind 8 (ui.lambda.DispatchLambda 7)
 * closes the fueling home's bottom sheet: it slides the sheet away, then the screen stops
 * showing it, as the sheet's own dismiss does. Kind 19 (app.tag.TagActionCallback 1) sends the
 * portability [third] of tag order [second] through the view model [first]'s repository: sent,
 * the view model tells OrderFinished; refused, the backend's error.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MultiSuspendLambda2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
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
            19 -> {
                val viewModel = first as TagOrderViewModel
                viewModel.setStep(LoadState.Loading)
                when (val result = viewModel.repository.submitPortability(second as Long?, third as TagPortabilityBody?)) {
                    is ApiResult.Success -> viewModel.events.emit(TagOrderEvent.OrderFinished)
                    is ApiResult.Failure -> viewModel.events.emit(Error(result.error, result.error?.message ?: "Unknown error occurred"))
                }
                viewModel.setStep(LoadState.Idle)
            }
        }
    }
}
