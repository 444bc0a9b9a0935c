package policy

import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import status.Idle
import status.ScreenStatus

/** The hired assistance screen's state: the vehicle's hired assistance once loaded, and the request status. */
data class HiredAssistanceUiState(
    val hiredAssistance: HiredAssistance? = null,
    val status: ScreenStatus = Idle,
)
