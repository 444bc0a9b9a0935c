package app.state

import api.ApiResult
import br.com.dormerix.zonaazul.model.Order
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the fueling order [orderId] again and hands it to the checkout ([FuelingCheckoutViewModel.handleOrder]),
 * which then acts on its status (DispatchRunnable 0). A failed read leaves the checkout as it was.
 * The continuation is the coroutine machinery's and is not used; [kind] 1 is the only one.
 */
class FuelingCheckoutTask(
    private val viewModel: FuelingCheckoutViewModel,
    private val orderId: Long?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.service.loadProduct(orderId)
        if (result is ApiResult.Success<*>) viewModel.handleOrder(result.data as Order?)
    }
}
