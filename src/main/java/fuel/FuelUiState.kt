package fuel

import br.com.dormerix.zonaazul.model.Order
import common.ErrorEvent
import status.Idle
import status.ScreenStatus

/** What the fuel screen is told when its items or its order load. */
sealed interface FuelEvent

/** The fuel items arrived and are in the state. */
object FuelItemsLoaded : FuelEvent

/** A fuel request failed with [error]; [message] is what the screen shows. */
data class FuelFailed(val error: ErrorEvent?, val message: String) : FuelEvent

/** The fuel screen's state: the request status, the items loaded and the order created. */
data class FuelUiState(
    val status: ScreenStatus = Idle,
    val items: List<*>? = null,
    val order: Order? = null,
)
