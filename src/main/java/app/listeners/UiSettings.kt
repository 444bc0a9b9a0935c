package app.listeners

import app.core5.UserSession
import app.ui.VehicleStateHolder
import app.ui2.TripleStringListener
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity

/**
 * The licensing screen's plate sheet ([kind] 13): the plate, RENAVAM and state typed there become
 * the screen's vehicle, and its debits are fetched.
 */
class UiSettings(private val activity: VehicleLicensingActivity, private val kind: Int) : TripleStringListener {

    override fun onResult(firstString: String?, secondString: String?, thirdString: String?) {
        val vehicle = UserSession.buildVehicle(firstString, secondString, thirdString)
        activity.vehicleState.value = vehicle
        VehicleStateHolder.selectedVehicle.value = vehicle
        activity.fetchDebits(true)
    }
}
