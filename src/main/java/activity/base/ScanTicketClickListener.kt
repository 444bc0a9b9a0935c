/*
 * Handles clicks on the ticket scanning screen, with the branch chosen by kind. Kind 0 opens the
 * parking FAQ and logs that interaction. Kind 1 opens the vehicle selector or the add-vehicle
 * flow. Any other kind starts the ticket scan.
 */
package activity.base

import android.view.View

import br.com.dormerix.zonaazul.activity.EstaparPayScanTicketActivity

import tracking.Tracker

class ScanTicketClickListener(
    val activity: EstaparPayScanTicketActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = activity
        when (kind) {
            0 -> {
                b.openFaq("PARKING", "PARKING")
                Tracker.with(b).logEvent("faq_interaction")
            }
            1 -> {
                // Only null is checked, so an empty but non-null vehicle list still opens the
                // selector and logs the click.
                if (b.vehicles != null) {
                    b.selectVehicleBottomSheet.show()
                    Tracker.with(b).logInteraction(b.screenName, "", "click", "car-selector", null, false)
                } else {
                    b.openAddVehicle()
                }
            }
            else -> {
                b.startTicketScan()
            }
        }
    }
}
