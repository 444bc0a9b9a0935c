package app.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import activity.base.BaseActivity4
import api.ApiResult
import app.core5.FuelState
import app.handlers.ActionDispatcher
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import app.flow.MultiStepCoroutine
import common.ErrorEvent
import fueling.OrderLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.LocationState
import status.Failure
import status.FuelingAbort
import status.Loaded
import status.Loading
import status.Success

/**
 * The fueling screens' view model (dashboard, home, code and session, checkout, receipt): one
 * [ViewState] over the FuelingApi calls of [service] (an ActionDispatcher of kind 8). Failed calls
 * leave [ViewState.state] Failure and go to [errors] (the order's to [event]); [purchases] are the payments the checkout
 * opens.
 */
class FuelingCheckoutViewModel(internal val service: ActionDispatcher, private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** Also written by the loads that run outside the class (MultiStepCoroutine 13/14, ActivityFlowCollector.LoadFuelingHome). */
    internal val _state = MutableStateFlow(
        ViewState(Loading, SessionFieldType.Code, null, null, null, savedStateHandle.get<FuelSession>("session"), null, null)
    )
    val state: StateFlow<ViewState> = _state.asStateFlow()

    private val _errors = MutableSharedFlow<ErrorEvent?>(extraBufferCapacity = 1)
    val errors: SharedFlow<ErrorEvent?> = _errors.asSharedFlow()

    private val _purchases = MutableSharedFlow<ProductBuyRequest>(extraBufferCapacity = 1)
    val purchases: SharedFlow<ProductBuyRequest> = _purchases.asSharedFlow()

    /**
     * What the fuel screens act on: the fueling home's taps (fueling.FuelingHomeEvent), the home's
     * load (app.fuel.FuelingHomeEvent) and the dashboard's items (fuel.FuelItemsLoaded), the order (fueling.OrderLoaded) and failures (app.state.ErrorState2).
     */
    internal val _event = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val event: SharedFlow<Any> = _event.asSharedFlow()

    /** A tap on the fueling home. */
    fun onEvent(event: fueling.FuelingHomeEvent) {
        _event.tryEmit(event)
    }

    /**
     * Runs [call] (a repository call answering an ApiResult) with the state Loading, and hands a
     * success's data to [onData]; a failure leaves [failed] and reports its error. Returns whether
     * the call succeeded.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> load(failed: FuelState, call: suspend () -> Any, onData: (ViewState, T?) -> ViewState): Boolean {
        _state.update { it.copy(state = Loading) }
        return when (val result = call() as ApiResult<T?>) {
            is ApiResult.Success -> {
                _state.update { onData(it, result.data) }
                true
            }
            is ApiResult.Failure -> {
                _state.update { it.copy(state = failed) }
                _errors.emit(result.error)
                false
            }
        }
    }

    /** The dashboard of the vehicle with [plate] (all vehicles when null); a failure aborts the screen. */
    fun setPlate(plate: String?) {
        viewModelScope.launch {
            load<List<SubmenuDashboard>>(FuelingAbort, { service.fetchByKey(plate) }) { s, items -> s.copy(state = Loaded, dashboard = items) }
        }
    }

    /** The fueling home: the balance and the stations. */
    suspend fun loadBalance() {
        load<FuelingHome>(Failure, { service.loadUserProfile() }) { s, home -> s.copy(state = Loaded, home = home) }
    }

    /** Where the code screen stands with the device's location. */
    fun setLocationState(locationState: LocationState) {
        _state.update { it.copy(state = locationState) }
    }

    /** The session [sessionId] (from a notification): the screen shows its status. */
    fun loadSession(sessionId: Long) {
        viewModelScope.launch {
            load<FuelSession>(Failure, { service.loadAnnouncement(sessionId) }) { s, session ->
                s.copy(state = Loaded, currentScreen = SessionFieldType.Status, session = session)
            }
        }
    }

    /**
     * Starts fueling at the pump whose [code] was typed, for the vehicle with [plate]: the screen
     * shows the session, which is followed until the pump is done. An unknown code reports its error.
     */
    fun startFueling(code: String, plate: String?) {
        viewModelScope.launch {
            val started = load<FuelSession>(Failure, { service.fetchFuelCode(FuelCodeRequest(code, plate)) }) { s, session ->
                s.copy(state = Loaded, currentScreen = SessionFieldType.Status, code = code, session = session)
            }
            // The session's status is read again every few seconds while the pump runs.
            while (started && _state.value.session?.status == "STARTED") {
                delay(SESSION_POLL_MILLIS)
                val current = service.loadAnnouncement(_state.value.session?.id) as ApiResult<FuelSession?>
                if (current is ApiResult.Success && current.data != null) {
                    _state.update { it.copy(session = current.data) }
                }
            }
        }
    }

    /** Cancels the session under way; the screen shows it cancelled. */
    fun cancelSession() {
        val session = _state.value.session ?: return
        viewModelScope.launch {
            if (load<Any>(Failure, { service.loadFuelPrice(session.id) }) { s, _ -> s.copy(state = Loaded) }) {
                load<FuelSession>(Failure, { service.loadAnnouncement(session.id) }) { s, current -> s.copy(state = Loaded, session = current ?: s.session) }
            }
        }
    }

    /** Registers the vehicle's [odometer] on the paid session [sessionId]. */
    fun registerOdometer(sessionId: Long?, odometer: Long) {
        viewModelScope.launch {
            load<Any>(Failure, { service.sendWithParams(sessionId, hashMapOf<String?, Any?>("odometer" to odometer)) }) { s, _ -> s.copy(state = Success) }
        }
    }

    /** The session the checkout pays, kept across process death. */
    fun onCreate(session: FuelSession) {
        savedStateHandle["session"] = session
        _state.update { it.copy(session = session) }
    }

    /** The current status and total of [session] to pay. */
    suspend fun loadCheckout(session: FuelSession?) {
        val id = session?.id ?: _state.value.session?.id
        if (id == null) {
            _state.update { it.copy(state = Failure) }
            return
        }
        load<FuelSession>(Failure, { service.loadAnnouncement(id) }) { s, current -> s.copy(state = Loaded, session = current ?: s.session) }
    }

    /** Opens the payment of the session's total; its result comes back to the checkout screen. */
    fun choosePaymentMethod() {
        val session = _state.value.session ?: return
        val request = ProductBuyRequest()
        request.marketPlaceId = session.id
        request.marketPlaceValue = session.total
        request.amount = session.total
        _purchases.tryEmit(request)
    }

    /** The checkout waits in [state] while the payment's device step runs. */
    fun promptPaymentFingerprint(state: FuelState) {
        _state.update { it.copy(state = state) }
    }

    /** Orders the fueling with the confirmed payment. */
    fun createOrder(request: FuelOrderRequest) {
        viewModelScope.launch(block = MultiStepCoroutine(this, request, null, 14) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The payment of the order came back (with its external reference): the order is read again
     * and the checkout is done. Without a reference the payment failed.
     */
    fun buyProducts(externalReference: String?) {
        val order = _state.value.order
        if (externalReference == null || order == null) {
            _state.update { it.copy(state = Failure) }
            return
        }
        viewModelScope.launch {
            load<Order>(Failure, { service.loadProduct(order.id) }) { s, current -> s.copy(state = Success, order = current ?: s.order) }
        }
    }

    /** The created fueling order [order] is the checkout's (MultiStepCoroutine 14 hands it over); the screen acts on its status. */
    internal fun handleOrder(order: Order?) {
        _state.update { it.copy(state = Loaded, order = order ?: it.order) }
        _event.tryEmit(OrderLoaded)
    }

    /** The receipt of the fueling order [orderId]. */
    suspend fun loadReceipt(orderId: Long?) {
        load<FuelingReceipt>(Failure, { service.loadVehicle(orderId) }) { s, receipt -> s.copy(state = Success, receipt = receipt) }
    }

    /** Shows each failed call's error on [activity] for as long as the caller collects. */
    suspend fun observeEvents(activity: BaseActivity4) {
        errors.collect { error -> if (error != null) activity.handleError(error) }
    }

    companion object {
        /** How often a running session's status is read. */
        const val SESSION_POLL_MILLIS = 5000L

        /** Builds the view model over the application's FuelingApi, like ActivityViewModelFactory's kinds 0 to 4. */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val app = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as App
                return FuelingCheckoutViewModel(ActionDispatcher(app.component.fuelingApi(), 8), extras.createSavedStateHandle()) as T
            }
        }
    }
}
