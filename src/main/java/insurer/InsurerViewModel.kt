package insurer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.DispatchHolder
import br.com.dormerix.zonaazul.model.InsurerDashboard
import common.ErrorEvent
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import insureraction.InsurerAction
import insureraction.StartLoading
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import policy.InsurerState
import services.InsuranceService

/**
 * The insurance dashboard's view model (InsurerDashboardActivity; ActivityViewModelFactory kind 20
 * builds it over the InsuranceService that [service] holds): the dashboard of the vehicle model
 * chosen, the vehicle last chosen, and the loading overlay the screen asks for.
 */
class InsurerViewModel(private val service: DispatchHolder, savedStateHandle: SavedStateHandle) : ViewModel() {

    val mutableUiState = MutableStateFlow(InsurerState())
    val uiState: StateFlow<InsurerState> = mutableUiState.asStateFlow()
    private val _uiEvent = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 1)
    /** A dashboard load the server refused or that failed, for the screen to show (ActivityFlowCollector.InsurerDashboard). */
    val uiEvent: SharedFlow<ErrorEvent> = _uiEvent.asSharedFlow()

    fun dispatch(action: InsurerAction) {
        mutableUiState.update { it.copy(loading = action == StartLoading) }
    }

    /** The model the quote is for: the dashboard shows it at once, its products come with the next load. */
    fun selectVehicleModel(model: VehicleModelValue?) {
        mutableUiState.update { state ->
            val dashboard = state.dashboard
            state.copy(dashboard = InsurerDashboard(dashboard?.title, dashboard?.products, model, dashboard?.policy, dashboard?.showPolicyUpload == true))
        }
    }

    /** Loads the dashboard of the chosen model; without [forceReload] a loaded one is kept. */
    fun loadDashboard(forceReload: Boolean) {
        val api = service.first as InsuranceService? ?: return
        if (!forceReload && uiState.value.dashboard?.title != null) return
        viewModelScope.launch {
            mutableUiState.update { it.copy(loading = true) }
            val model = uiState.value.dashboard?.vehicle
            val result = runCatching { api.fetchDashboard(model?.fipeCode) }
            val response = result.getOrNull()
            val loaded = response?.takeIf { it.isSuccessful }?.body()
            mutableUiState.update { state ->
                state.copy(
                    dashboard = loaded?.let { InsurerDashboard(it.title, it.products, it.vehicle ?: model, it.policy, it.showPolicyUpload) } ?: state.dashboard,
                    loading = false,
                )
            }
            if (response?.isSuccessful != true) _uiEvent.emit(ErrorEvent(model, response, result.exceptionOrNull()))
        }
    }
}
