package common

import android.view.View
import app.events.PlateRequest
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import org.greenrobot.eventbus.EventBus

/**
 * The vehicle registration screen's buttons, by [kind]: 0 confirm (a valid plate is checked with
 * the API, the answer opens the plate dialog), 1 cancel, 2 the neutral area (closes the keyboard),
 * 3 skip (the new user goes on without a vehicle).
 */
class ClickListener(private val activity: RegisterVehicleActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> if (activity.validatePlate(true)) {
                activity.hideKeyboard()
                activity.binding.loader.show()
                activity.plateRequest = PlateRequest(null)
                EventBus.getDefault().post(activity.plateRequest)
            }
            1 -> activity.onBackPressed()
            2 -> activity.hideKeyboard()
            3 -> activity.completeRegistration()
        }
    }
}
