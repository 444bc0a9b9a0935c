package orders

import androidx.lifecycle.ViewModel
import api.ApiResult
import api.OrderApi
import api.toResult
import br.com.dormerix.zonaazul.model.Order
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.awaitResponse

/**
 * An order followed while it is processed: [order] holds its last known state. DispatchRunnable 4
 * refreshes it (OrderRefreshJob) in [viewModelScope][androidx.lifecycle.viewModelScope].
 */
class OrderViewModel(private val api: OrderApi?) : ViewModel() {

    val order = MutableStateFlow<Order?>(null)

    /** Asks for the order [id] again; a success replaces [order]. */
    suspend fun loadOrder(id: Long?): ApiResult<Order?>? {
        val result = api?.getOrder(id)?.awaitResponse()?.toResult(id) ?: return null
        if (result is ApiResult.Success) order.value = result.data
        return result
    }
}
