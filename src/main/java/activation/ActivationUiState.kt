package activation

import br.com.dormerix.zonaazul.model.parking.onstreet.automatic.ActivationAutoSheet
import common.ErrorEvent
import status.Idle
import status.ScreenStatus

/** What the automatic activation screen is told when its request ends. */
sealed interface ActivationEvent

/** The activation was requested; its sheet is in the state. */
object ActivationLoaded : ActivationEvent

/** The activation request failed with [error]; [message] is what the screen shows. */
data class ActivationFailed(val error: ErrorEvent?, val message: String) : ActivationEvent

/** The automatic activation screen's state: the request status and the sheet the answer shows. */
data class ActivationUiState(
    val status: ScreenStatus = Idle,
    val activationSheet: ActivationAutoSheet? = null,
)
