package policy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.AssistanceApi
import api.toResult
import app.core2.DispatchHolder
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response
import status.Failure
import status.Loaded
import status.Loading
import status.Success

/**
 * Buying an assistance package: the package, then its order. [service] holds the AssistanceApi
 * (second); the screen sets the status itself around the payment ([mutableStateFlow]).
 */
class AssistanceCheckoutViewModel(private val service: DispatchHolder, savedStateHandle: SavedStateHandle) : ViewModel() {

    private val api: AssistanceApi
        get() = service.second as AssistanceApi

    val mutableStateFlow = MutableStateFlow(AssistanceCheckoutUiState())
    val stateFlow: StateFlow<AssistanceCheckoutUiState> = mutableStateFlow.asStateFlow()

    private val effects = MutableSharedFlow<ViewEffect>(extraBufferCapacity = 1)
    /** What the screen does once: a failed request's error, or the hired assistance once the order is confirmed. */
    val viewEffect: SharedFlow<ViewEffect> = effects.asSharedFlow()

    /** The package on offer, as the assistance questions page names it (its product id). */
    fun getOffering(): String = stateFlow.value.assistance?.productId?.toString().orEmpty()

    /** The status after [call]: [done] when it is answered, Failure when refused or failed (the refusal's message shown). */
    private suspend fun <T> load(call: suspend () -> Response<T>, done: (AssistanceCheckoutUiState, T?) -> AssistanceCheckoutUiState) {
        mutableStateFlow.update { it.copy(status = Loading) }
        val response = runCatching { call() }.getOrNull()
        mutableStateFlow.update {
            if (response != null && response.isSuccessful) done(it, response.body()) else it.copy(status = Failure)
        }
        if (response == null || !response.isSuccessful) effects.tryEmit(ViewEffect.ShowError((response?.toResult(null) as? ApiResult.Failure)?.error?.message))
    }

    /** Loads the package [packageId] to buy. */
    fun retrieveAssistance(packageId: Long) {
        viewModelScope.launch {
            load({ api.getAssistancePreCheckout(packageId, null) }) { state, assistance -> state.copy(assistance = assistance, status = Loaded) }
        }
    }

    /** Places the order for the package; once it is confirmed the screen moves on to the hired assistance. */
    fun createOrder(request: AssistanceOrderRequest) {
        viewModelScope.launch {
            load({ api.createAssistanceOrder(request) }) { state, _ -> state.copy(status = Success) }
            if (stateFlow.value.status == Success) effects.tryEmit(ViewEffect.Navigate("zul-digital://hired-assistance"))
        }
    }

    /** Reads the order [id] back once its payment went through. */
    fun retrieveOrder(id: Long?) {
        viewModelScope.launch {
            load({ api.getAssistanceOrder(id) }) { state, _ -> state.copy(status = Success) }
            if (stateFlow.value.status == Success) effects.tryEmit(ViewEffect.Navigate("zul-digital://hired-assistance"))
        }
    }
}
