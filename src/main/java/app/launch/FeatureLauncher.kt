package app.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core5.UserSession
import br.com.dormerix.zonaazul.utils.ViewUtils

/**
 * Opens the screen of a feature named by its dashboard id. [flags] and [extras] go on the intent
 * ([extras] also as the "routeNotification" bundle the feature screens route by);
 * a feature this app holds no screen for opens nothing.
 */
class FeatureLauncher(private val activity: Activity, val featureId: String) {
    var flags: Int = 0
    var extras: Bundle? = null

    /** The screen of the feature; monthly parking shows its onboarding until the user has seen it. */
    fun screen(): String? = when {
        featureId.endsWith("MONTHLY_PARKING") -> {
            val seen = ViewUtils.getPreferences(activity, ViewUtils.PREFS_UTILS)
                .getBoolean("PARKING_MONTHLY_ONBOARDING_" + UserSession.getUser()?.id, false)
            MONTHLY + if (seen) "ParkingMonthlyDashboardActivity" else "ParkingMonthlyOnboardingActivity"
        }
        featureId == "control" -> "br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity"
        featureId == "shellbox" -> "br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity"
        else -> null
    }

    /** Starts the feature's screen for a result under [requestCode]; false when there is none. */
    fun launch(requestCode: Int): Boolean {
        val screen = screen() ?: return false
        val intent = Intent().setClassName(activity, screen).addFlags(flags)
        extras?.let { intent.putExtras(it).putExtra("routeNotification", it) }
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    private companion object {
        const val MONTHLY = "br.com.dormerix.zonaazul.activity.parking.monthly."
    }
}
