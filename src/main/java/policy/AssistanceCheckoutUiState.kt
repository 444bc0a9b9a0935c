package policy

import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import status.Idle
import status.ScreenStatus

/** The assistance checkout's state: the assistance package being bought, and the request status. */
data class AssistanceCheckoutUiState(
    val assistance: Assistance? = null,
    val status: ScreenStatus = Idle,
)
