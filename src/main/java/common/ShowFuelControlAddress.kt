package common

import app.events.ListEvent
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity

/**
 * The fuel types of the vehicle arrived for the fuel-control type screen ([kind] 20): the loading
 * ends and the types are listed to choose from.
 */
class ShowFuelControlAddress(
    private val kind: Int,
    private val activity: FuelControlSubTypeActivity,
    private val event: ListEvent,
) : Runnable {

    override fun run() {
        activity.binding.loadingView.hide()
        activity.fuelTypeAdapter?.setItems(event.items)
    }
}
