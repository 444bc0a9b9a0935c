package activity.base

import android.view.View
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import org.json.JSONObject

/** The taxes dashboard's header banner (its text 0, image 1 or button 2): each opens the banner's action. */
class HeaderClickListener(
    private val activity: VehicleTaxesDashboardActivity,
    private val headerAction: JSONObject?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.handleHeaderBanner(headerAction)
    }
}
