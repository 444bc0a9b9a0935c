package assistance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AssistanceApi
import app.core2.DispatchHolder
import app.presenter.ActionSuspendLambda
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import common.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import policy.ViewEffect
import status.Idle
import status.ScreenStatus

/** The assistance a vehicle has hired, once loaded, and the request status. */
data class HiredAssistanceState(val assistance: HiredAssistance? = null, val status: ScreenStatus = Idle) {
    /** The name the hired assistance screen reads it by. */
    val hiredAssistance: HiredAssistance? get() = assistance
}

/** What the hired assistance load tells its screen once. */
sealed class HiredAssistanceEvent

/** The hired assistance is in the state. */
object HiredAssistanceLoaded : HiredAssistanceEvent()

/** The load was refused or failed ([message]: the error's text, or the generic one). */
data class HiredAssistanceError(val error: ErrorEvent?, val message: String) : HiredAssistanceEvent()

/**
 * Loads a vehicle's hired assistance through [repository] (ActionSuspendLambda case 2 is [getHiredAssistance]'s body)
 * for the hired assistance screen (ActivityViewModelFactory kind 9 builds it over the AssistanceApi in the holder's second slot).
 */
class HiredAssistanceViewModel(val repository: AssistanceRepository?) : ViewModel() {

    constructor(service: DispatchHolder, savedStateHandle: SavedStateHandle) : this(AssistanceRepository(service.second as AssistanceApi))

    val state = MutableStateFlow(HiredAssistanceState())

    val events = MutableSharedFlow<HiredAssistanceEvent>()

    /** The screen's state. */
    val stateFlow: StateFlow<HiredAssistanceState> get() = state

    /** What the screen does once: a failed load's error is shown. */
    val viewEffect: SharedFlow<ViewEffect> =
        events.filterIsInstance<HiredAssistanceError>().map { ViewEffect.ShowError(it.message) }.shareIn(viewModelScope, SharingStarted.Eagerly)

    /** The assistance hired, as the assistance questions page names it (its title). */
    fun getOffering(): String = state.value.assistance?.title.orEmpty()

    /** Loads the assistance hired for the vehicle [registrationPlate]. */
    fun getHiredAssistance(registrationPlate: String?) {
        viewModelScope.launch(block = ActionSuspendLambda(this, registrationPlate, null, 2) as suspend CoroutineScope.() -> Unit)
    }
}
