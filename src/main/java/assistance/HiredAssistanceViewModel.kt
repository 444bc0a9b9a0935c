package assistance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presenter.ActionSuspendLambda
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import common.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import status.Idle
import status.ScreenStatus

/** The assistance a vehicle has hired, once loaded, and the request status. */
data class HiredAssistanceState(val assistance: HiredAssistance? = null, val status: ScreenStatus = Idle)

/** What the hired assistance load tells its screen once. */
sealed class HiredAssistanceEvent

/** The hired assistance is in the state. */
object HiredAssistanceLoaded : HiredAssistanceEvent()

/** The load was refused or failed ([message]: the error's text, or the generic one). */
data class HiredAssistanceError(val error: ErrorEvent?, val message: String) : HiredAssistanceEvent()

/** Loads a vehicle's hired assistance through [repository] (ActionSuspendLambda case 2 is [getHiredAssistance]'s body). */
class HiredAssistanceViewModel(val repository: AssistanceRepository?) : ViewModel() {

    val state = MutableStateFlow(HiredAssistanceState())

    val events = MutableSharedFlow<HiredAssistanceEvent>()

    /** Loads the assistance hired for the vehicle [registrationPlate]. */
    fun getHiredAssistance(registrationPlate: String?) {
        viewModelScope.launch(block = ActionSuspendLambda(this, registrationPlate, null, 2) as suspend CoroutineScope.() -> Unit)
    }
}
