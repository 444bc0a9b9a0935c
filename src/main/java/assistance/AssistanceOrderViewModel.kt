package assistance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presenter.ActionSuspendLambda
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import common.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import status.Idle
import status.ScreenStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** An assistance order's state: the package bought, the order placed for it and the request status. */
data class AssistanceOrderState(
    val assistance: Assistance? = null,
    val order: Order? = null,
    val status: ScreenStatus = Idle,
) {
    companion object {
        /** [state] with the fields whose bit is clear in [mask] (1 assistance, 2 order, 4 status) taken from the arguments. */
        @JvmStatic
        fun copyWith(state: AssistanceOrderState, assistance: Assistance?, order: Order?, status: ScreenStatus?, mask: Int) = AssistanceOrderState(
            if (mask and 1 != 0) state.assistance else assistance,
            if (mask and 2 != 0) state.order else order,
            if (mask and 4 != 0) state.status else status ?: Idle,
        )
    }
}

/** What the assistance order tells its screen once. */
sealed class AssistanceOrderEvent

/** The order was placed: [order] goes on to its payment. */
data class AssistanceOrderCreated(val order: Order?) : AssistanceOrderEvent()

/** The order was refused or failed ([message]: the error's text, or the generic one). */
data class AssistanceOrderError(val error: ErrorEvent?, val message: String) : AssistanceOrderEvent()

/** Places assistance orders through [repository] (ActionSuspendLambda case 1 is [createOrder]'s body). */
class AssistanceOrderViewModel(val repository: AssistanceRepository?) : ViewModel() {

    val state = MutableStateFlow(AssistanceOrderState())

    val events = MutableSharedFlow<AssistanceOrderEvent>()

    /** Places the order [request]; the state holds the order once it is placed. */
    fun createOrder(request: AssistanceOrderRequest) {
        viewModelScope.launch(block = ActionSuspendLambda(this, request, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    /** Tells the screen that [order] was placed. */
    suspend fun onOrderCreated(order: Order?) {
        events.emit(AssistanceOrderCreated(order))
    }

    companion object {
        /** [onOrderCreated] run with [completion]: Unit, or COROUTINE_SUSPENDED. */
        @JvmStatic
        fun onOrderCreated(viewModel: AssistanceOrderViewModel, order: Order?, completion: Continuation<Any?>): Any? {
            val block: suspend () -> Any? = { viewModel.onOrderCreated(order) }
            return block.startCoroutineUninterceptedOrReturn(completion)
        }
    }
}
