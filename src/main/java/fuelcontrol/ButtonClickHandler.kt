package fuelcontrol

import android.view.View
import app.events.FuelControlBodyEvent
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.model.FuelControlBody
import br.com.dormerix.zonaazul.model.FuelType
import org.greenrobot.eventbus.EventBus
import app.core5.UserSession

/**
 * The buttons of the fuel control summary: kind 0 the toolbar's help, kind 1 saves the fueling
 * (the vehicle, the fuel picked first, the gas station's brand and the answers given in the
 * register and on the odometer sheet),
 * kind 2 goes back to change the entry.
 */
class ButtonClickHandler(private val activity: FuelControlResumeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelp()
            1 -> {
                val fuel = activity.selectedItems?.firstOrNull { it is FuelType } as FuelType?
                // The register's answers (pills of field and value), then those the odometer sheet changed.
                val answers = HashMap<String, Any>()
                activity.answers?.filterIsInstance<FuelType>()?.forEach { a -> a.type?.let { field -> a.title?.let { answers[field] = it } } }
                activity.registerVehicleOdometerBottomSheet.results?.let { answers.putAll(it) }
                val body = FuelControlBody(
                    (activity.vehicle ?: UserSession.getSelectedVehicle(activity))?.registrationPlate,
                    fuel?.type,
                    activity.gasStationBrand?.id,
                    answers.takeIf { it.isNotEmpty() },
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
