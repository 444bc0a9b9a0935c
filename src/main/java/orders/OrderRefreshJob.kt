package orders

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for the order [orderId] again on [viewModel], which keeps the answer (activity.base.
 * DispatchRunnable 4 launches it in the view model's scope). Kind 0 is the only one.
 */
class OrderRefreshJob(
    private val viewModel: OrderViewModel,
    private val orderId: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadOrder(orderId)
    }
}
