package activity.base

import android.view.View
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity

/**
 * The taxes dashboard's buttons, by [kind]: 0 help (the taxes section), 1 add a vehicle, 2 the
 * footer's vehicle choice.
 */
class ButtonClickListener(private val activity: VehicleTaxesDashboardActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelp("TAXES", null)
            1 -> activity.openAddVehicle()
            2 -> activity.vehicleSheet?.show()
        }
    }
}
