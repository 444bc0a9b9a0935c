package app.planner

import android.app.Activity
import android.content.Intent
import br.com.dormerix.zonaazul.activity.TollPlannerActivity

/** Opens the trip planner from [activity] for the given kind of planning (e.g. "TOLL"). */
class PlannerLauncher(private val activity: Activity, private val type: String) {

    /** Starts the planner; its result comes back to the activity under [requestCode]. */
    fun start(requestCode: Int) {
        val intent = Intent(activity, TollPlannerActivity::class.java)
        intent.putExtra("TYPE", type)
        activity.startActivityForResult(intent, requestCode)
    }
}
