package orders

import app.checkout.TagOrderViewModel
import br.com.dormerix.zonaazul.model.TagOrderFinish
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks again for the status of the tag order [id] of [category] and hands the answer to the
 * checkout, which polls on while the order is still being processed (TaskRunner 15). A failed
 * request leaves the checkout as it is.
 */
class RepeatOrderJob(
    private val viewModel: TagOrderViewModel,
    private val category: String?,
    private val id: Long?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getOrderStatus(TagOrderFinish(id = id, category = category))
            .onSuccess { viewModel.handleOrderFinish(it) }
    }
}
