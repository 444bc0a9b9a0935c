package base

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity

/**
 * The activation screen's buttons, by [kind]: 3 and 4 the balance in the tool bar (open the
 * balance), 5 the vehicle (opens the vehicle choice).
 */
class ActivationClickListener(private val activity: ActivationDetailActivity, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3, 4 -> {
                activity.startActivity(Intent(activity, BalanceDashboardActivity::class.java))
                activity.applyForwardTransition()
            }
            5 -> activity.vehicleSheet?.show()
        }
    }
}
