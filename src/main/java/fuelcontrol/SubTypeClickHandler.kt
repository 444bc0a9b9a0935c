package fuelcontrol

import android.app.Activity
import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity

/**
 * The buttons of the fuel type choice: kind 0 the toolbar's help, kind 1 confirms the type picked
 * in the list (nothing happens until one is picked): it goes back as the result "fuelType".
 */
class SubTypeClickHandler(private val activity: FuelControlSubTypeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelp()
            else -> {
                val type = activity.selectedFuelType ?: return
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("fuelType", type.type))
                activity.finish()
                activity.applyExitAnimation()
            }
        }
    }
}
