package navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opens the screen of a named route of the vehicle taxes area (IPVA, LICENSING, CHECKPRICE,
 * CRLV_DASHBOARD, FINES) with [extras] as its "routeNotification" bundle (where the taxes screens
 * read the route's path and TOTAL_DEBTS), for a result under the request code given to [start].
 * A route without a screen opens nothing.
 */
class Navigator(private val activity: Activity, private val route: String) {

    var extras: Bundle? = null

    /** Whether the route has a screen; false when nothing would open. */
    fun start(requestCode: Int): Boolean {
        val screen = SCREENS[route] ?: return false
        val intent = Intent().setClassName(activity, screen)
        extras?.let { intent.putExtra("routeNotification", it) }
        activity.startActivityForResult(intent, requestCode)
        return true
    }

    companion object {
        private const val DEBITS = "br.com.dormerix.zonaazul.activity.debits."

        /** The screen (class name) of each route. */
        @JvmField
        val SCREENS: Map<String, String> = mapOf(
            "IPVA" to DEBITS + "VehicleNewIpvaActivity",
            "LICENSING" to DEBITS + "VehicleLicensingActivity",
            "CHECKPRICE" to DEBITS + "CheckPriceActivity",
            "CRLV_DASHBOARD" to "br.com.dormerix.zonaazul.activity.VehicleCRLVActivity",
            "FINES" to "br.com.dormerix.zonaazul.activity.VehicleFinesActivity",
        )
    }
}
