/*
 * Runs one of three actions on the recharging points details screen, chosen by variant: 0 goes
 * back, 1 opens ZLETRIC help, anything else offers route apps.
 */
package activity.base

import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.utils.PackageUtils

public class RechargingPointsClickAction public constructor(private val activity: ElectricRechargingPointsDetailsActivity,
		private val variant: Int): Function0<Unit> {
	public override operator fun invoke() {
		when (variant) {
			0 -> {
				activity.onBackPressed()
			}
			1 -> {
				activity.openHelp("ZLETRIC", null)
			}
			else -> {
				val isWazeInstalled: Boolean = PackageUtils.isInstalled(activity, "com.waze")
				val isGMapsInstalled: Boolean = PackageUtils.isInstalled(activity, "com.google.android.apps.maps")
				// Google Maps is listed before Waze; with neither installed the selector still
				// opens, empty.
				val mapTypes: ArrayList<BasicOption> = ArrayList()
				if (isGMapsInstalled) mapTypes.add(BasicOption("MAPS", "Google Maps", ""))
				if (isWazeInstalled) mapTypes.add(BasicOption("WAZE", "Waze", ""))
				val selectorView = activity.comboMapTypeSelectorView
				selectorView.items = mapTypes
				selectorView.showIn(activity, null)
				// Logged after showing the selector, whether or not any app was listed.
				AnalyticsTracker.getInstance(activity).logEvent("trace_route_button")
			}
		}
	}
}
