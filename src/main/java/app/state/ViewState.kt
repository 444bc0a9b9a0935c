package app.state

import app.core5.FuelState

import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.Order

/**
 * Represents the state of the fueling screen.
 *
 * @property state The current fueling state.
 * @property currentScreen The current screen.
 * @property code The code, if any.
 * @property dashboard The dashboard items, if any.
 * @property home The fueling home data.
 * @property session The fuel session data.
 * @property order The order data.
 * @property receipt The fueling receipt data.
 */
data class ViewState(
    val state: FuelState,
    val currentScreen: SessionFieldType,
    val code: String?,
    val dashboard: List<Any>?,
    val home: FuelingHome?,
    val session: FuelSession?,
    val order: Order?,
    val receipt: FuelingReceipt?
)
