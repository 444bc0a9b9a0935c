package clicks

import android.content.Intent
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity

/**
 * The action of a FAQ screen's button, by kind: 13 the maintenance FAQ (MaintenanceFaqActivity),
 * whose button opens the maintenance services.
 */
class ClickLambda(private val target: Any, private val kind: Int) : (String) -> Unit {

    override fun invoke(action: String) {
        val activity = target as MaintenanceFaqActivity
        activity.startActivity(Intent(activity, MaintenanceDashboardActivity::class.java))
        activity.applyForwardTransition()
    }
}
