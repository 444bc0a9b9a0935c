/*
 * Handles clicks on the fine appeal dashboard. Variant 0 opens the FINE_APPEAL help, and any other
 * variant starts the appeal flow for the activity's vehicle. When the dashboard asks for terms on
 * add, the flow goes through a barrier screen, started for result with request code 0. Otherwise
 * it goes straight to the vehicle screen with a forward transition.
 */
package activity.base

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.FineAppealBarrierActivity
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity
import br.com.dormerix.zonaazul.model.FineAppealDashboard

public class FineAppealDashboardClickListener public constructor(
	private val activity: FineAppealDashboardActivity, private val variant: Int
) : View.OnClickListener {
	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	public override fun onClick(v: View) {
		when (variant) {
			0 -> {
				activity.openHelp(
					"FINE_APPEAL",
					null
				)
			}
			else -> {
				val isTermsOnAddEnabled: Boolean? = activity.fineAppealDashboard?.showTermsOnAdd
				// A null dashboard or a null showTermsOnAdd counts as false and takes the direct
				// path.
				if (isTermsOnAddEnabled != null && isTermsOnAddEnabled) {
					val intent: Intent = Intent(
						activity,
						FineAppealBarrierActivity::class.java
					)
					// Both branches put the same two extras, and the dashboard extra may be null.
					intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
					val fineAppealDashboard: FineAppealDashboard? =
						activity.fineAppealDashboard
					intent.putExtra(
						"fineAppealDashboard",
						fineAppealDashboard
					)
					activity.startActivityForResult(
						intent,
						0
					)
					activity.afterStartActivityForResult()
				} else {
					val intent: Intent = Intent(
						activity,
						FineAppealVehicleActivity::class.java
					)
					intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
					val fineAppealDashboard: FineAppealDashboard? =
						activity.fineAppealDashboard
					intent.putExtra(
						"fineAppealDashboard",
						fineAppealDashboard
					)
					activity.startActivity(intent)
					activity.applyForwardTransition()
				}
			}
		}
	}
}
