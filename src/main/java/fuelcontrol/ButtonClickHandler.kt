package fuelcontrol

import android.view.View
import app.events.FuelControlBodyEvent
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.model.FuelControlBody
import br.com.dormerix.zonaazul.model.FuelType
import org.greenrobot.eventbus.EventBus

/**
 * The buttons of the fuel control summary: kind 0 the toolbar's help, kind 1 saves the fueling
 * (the vehicle, the fuel picked first, the gas station's brand and the odometer sheet's answers),
 * kind 2 goes back to change the entry.
 */
class ButtonClickHandler(private val activity: FuelControlResumeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelp()
            1 -> {
                val fuel = activity.selectedItems?.firstOrNull { it is FuelType } as FuelType?
                val body = FuelControlBody(
                    activity.vehicle?.registrationPlate,
                    fuel?.type,
                    activity.gasStationBrand?.id,
                    activity.registerVehicleOdometerBottomSheet.results?.let { HashMap<String, Any>(it) },
                )
                activity.binding.loadingView.show()
                val request = FuelControlBodyEvent(body)
                activity.pendingRequest = request
                EventBus.getDefault().post(request)
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
