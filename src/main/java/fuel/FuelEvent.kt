package fuel

import common.ErrorEvent

/** What the fuel screen is told when its items or its order load. */
sealed interface FuelEvent

/** The fuel items arrived and are in the state. */
object FuelItemsLoaded : FuelEvent

/** A fuel request failed with [error]; [message] is what the screen shows. */
data class FuelFailed(val error: ErrorEvent?, val message: String) : FuelEvent
