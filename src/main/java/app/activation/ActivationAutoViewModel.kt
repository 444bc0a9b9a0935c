package app.activation

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ActivationApi
import app.runtime.TypedHolder
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ContractRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response
import status.Failure
import status.Loaded
import status.Loading
import status.Selector
import status.Success

/**
 * Automatic activation: the home with the user's contract, a contract's plan, the vehicles and the
 * payment method of a contract. [service] holds the ActivationApi; [events] are the screens to
 * open, which the home launches for their result.
 */
class ActivationAutoViewModel(private val service: TypedHolder, private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val api: ActivationApi
        get() = service.target as ActivationApi

    private val _uiState = MutableStateFlow(ActivationAutoUiState())
    val uiState: StateFlow<ActivationAutoUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<Intent>()
    val events: SharedFlow<Intent> = _events.asSharedFlow()

    /**
     * Runs [call] with the screen loading and hands a successful body to [onBody]; a refused or
     * failed call leaves the status Failure.
     */
    private suspend fun <T> fetch(call: suspend () -> Response<T>, onBody: (ActivationAutoUiState, T?) -> ActivationAutoUiState) {
        _uiState.update { it.copy(status = Loading) }
        val response = runCatching { call() }.getOrNull()
        if (response != null && response.isSuccessful) {
            _uiState.update { onBody(it, response.body()) }
        } else {
            _uiState.update { it.copy(status = Failure) }
        }
    }

    /** Loads the home again: the contract, or the landing page when there is none. */
    fun refresh() {
        viewModelScope.launch {
            fetch({ api.getAutoActivation() }) { state, dashboard -> state.copy(status = Loaded, dashboard = dashboard) }
        }
    }

    /** Loads the plan of the contract [contractId]. */
    suspend fun loadPlanDetail(contractId: Long) {
        fetch({ api.getAutoActivationPlanDetail(contractId) }) { state, plan -> state.copy(status = Loaded, planDetail = plan) }
    }

    /** Cancels the contract [contractId]; the answer is the sheet that confirms it. */
    suspend fun deleteAutoActivation(contractId: Long) {
        fetch({ api.deleteAutoActivation(contractId) }) { state, sheet -> state.copy(status = Success, confirmationSheet = sheet) }
    }

    /** Loads the vehicles to pick; the list shows while the status is Selector. */
    suspend fun load() {
        fetch({ api.getAutoActivationVehicles() }) { state, vehicles -> state.copy(status = Selector, selectVehicle = vehicles) }
    }

    /** Takes the confirmation sheet the caller handed to the vehicles screen ("confirmBuySheet"). */
    suspend fun init() {
        val sheet = savedStateHandle.get<ActivationAutoSheet>("confirmBuySheet")
        if (sheet != null) _uiState.update { it.copy(confirmationSheet = sheet) }
    }

    /**
     * Sends the picked vehicles and payment method: a new contract, or the vehicles of the contract
     * "autoActivationId" when the screen edits one. The answer is the sheet that confirms it.
     */
    suspend fun updateAndEmit(request: ContractRequest) {
        val contractId = savedStateHandle.get<Long>("autoActivationId")?.takeIf { it > 0 }
        fetch({
            if (contractId == null) api.createAutoActivation(request) else api.updateAutoActivationVehicles(contractId, request)
        }) { state, sheet -> state.copy(status = Success, confirmationSheet = sheet) }
    }

    /** Changes the payment method of the contract shown on the home. */
    fun selectPaymentMethod(paymentMethod: PaymentMethod, state: ActivationAutoUiState) {
        val contractId = state.dashboard?.getAutoActivation()?.id
        viewModelScope.launch {
            fetch({ api.updateAutoActivationPaymentMethod(contractId, ContractRequest(paymentMethod.id, null)) }) { current, sheet ->
                current.copy(status = Success, confirmationSheet = sheet)
            }
            refresh()
        }
    }

    /** A tap on the vehicles list: "SELECT" ticks or unticks [vehicle]. */
    fun onVehicleAction(action: String, vehicle: Vehicle?, state: ActivationAutoUiState, autoActivationId: Long) {
        if (action != "SELECT" || vehicle == null) return
        // The ticked vehicle is a new object, so the state differs from the last one and the list
        // redraws.
        val vehicles = state.selectVehicle?.vehicles?.map {
            if (it.id == vehicle.id) copyOf(it).also { picked -> picked.selected = !it.selected } else it
        }
        _uiState.update { it.copy(selectVehicle = it.selectVehicle?.copy(vehicles = vehicles)) }
    }

    /**
     * An action of the home: "START" and "EDIT_VEHICLES" open the vehicles screen (a new contract,
     * or the contract's vehicles), "DETAIL" opens the contract's plan.
     */
    fun onEvent(event: String) {
        val contractId = _uiState.value.dashboard?.getAutoActivation()?.id
        val intent = when (event) {
            "START" -> screen("ActivationAutoVehiclesActivity")
            "EDIT_VEHICLES" -> screen("ActivationAutoVehiclesActivity").putExtra("isEdit", true).putExtra("autoActivationId", contractId)
            "DETAIL" -> screen("ActivationAutoStatusDetailActivity").putExtra("autoActivationId", contractId)
            else -> return
        }
        viewModelScope.launch { _events.emit(intent) }
    }

    private fun copyOf(v: Vehicle): Vehicle = Vehicle(
        v.id, v.type, v.state, v.registrationPlate, v.brand, v.brandId, v.model, v.modelId, v.version, v.versionId,
        v.year, v.renavam, v.ownersDocument, v.imageUrl, v.hasInsurance, v.uniqueIdentifier, v.fuelTypes, v.activation,
    )

    private fun screen(name: String): Intent =
        Intent().setClassName(APP_PACKAGE, "br.com.dormerix.zonaazul.activity.parking.onstreet.automatic.$name")

    private companion object {
        /** The application id the screens are registered under. */
        const val APP_PACKAGE = "br.com.jalravo.ssa"
    }
}
