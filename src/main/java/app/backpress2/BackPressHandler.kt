/*
 * Handles the system back press for eleven kinds of activity, with the integer mode choosing which
 * one the target is; the callback is created enabled. Each branch casts the target to its own
 * activity class, so pairing a mode with the wrong activity throws ClassCastException. Branches
 * that own a bottom sheet or internal steps deal with those first and finish only when nothing
 * else used the press. Every branch that calls finish follows it with applyExitAnimation.
 */
package app.backpress2

import app.dispatch.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import activity.base.BaseActivity4
import br.com.dormerix.zonaazul.activity.clube.ClubeThankYouActivity
import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import kotlinx.coroutines.launch

// mode selects which activity the target is and how it handles back
class BackPressHandler(
    val target: BaseActivity4,
    val mode: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (mode) {
            0 -> {
                // prepareFinish must run before finish so it can act while the activity is still
                // alive.
                val activity = target as ClubeThankYouActivity
                activity.prepareFinish()
                activity.finish()
                activity.applyExitAnimation()
            }
            1 -> {
                val activity = target as VehicleEditRegisterActivity
                // A visible sheet takes the press: hide is launched in the activity's coroutine
                // scope, and the activity stays open.
                if (activity.modalBottomSheetState.isVisible) {
                    activity.scope.launch { activity.modalBottomSheetState.hide() }
                } else {
                    activity.finish()
                    activity.applyExitAnimation()
                }
            }
            2 -> {
                val activity = target as VehicleRegisterActivity
                // Same rule as mode 1, for the register screen instead of the edit screen.
                if (activity.modalBottomSheetState.isVisible) {
                    activity.scope.launch { activity.modalBottomSheetState.hide() }
                } else {
                    activity.finish()
                    activity.applyExitAnimation()
                }
            }
            3 -> {
                val activity = target as MaintenanceFaqActivity
                activity.finish()
                activity.applyExitAnimation()
            }
            4 -> {
                val activity = target as CheckPriceActivity
                activity.finish()
                activity.applyExitAnimation()
            }
            5 -> {
                val activity = target as VehicleIpvaReceiptActivity
                val sheet = activity.vehicleBottomSheetLegacy
                // The legacy sheet closes synchronously, so one press closes it and a second press
                // leaves.
                if (sheet.isVisible) {
                    sheet.close()
                } else {
                    // The activity's own incoming intent goes back as the result, with code -1.
                    activity.setResult(-1, activity.intent)
                    activity.finish()
                    activity.applyExitAnimation()
                }
            }
            6 -> {
                val activity = target as VehicleLicensingActivity
                val sheet = activity.currentSheet
                // If a sheet is visible, nothing runs, and short-circuiting skips
                // navigateBackInternally. With no sheet, it finishes only when
                // navigateBackInternally returns false, meaning there was no earlier step to go
                // back to.
                if ((sheet == null || !sheet.isVisible) && !activity.navigateBackInternally()) {
                    activity.setResult(-1, activity.intent)
                    activity.finish()
                    activity.applyExitAnimation()
                }
            }
            7 -> {
                val activity = target as VehicleNewIpvaActivity
                // The event is logged before the sheet check, so every press is tracked, even one
                // that only steps back.
                AnalyticsTracker.getInstance(activity)
                    .logEvent(activity.screenName, activity.flowName, "click", "back", null, false)
                val sheet = activity.currentSheet
                if ((sheet == null || !sheet.isVisible) && !activity.navigateBackInternally()) {
                    activity.setResult(-1, activity.intent)
                    activity.finish()
                    activity.applyExitAnimation()
                }
            }
            8 -> {
                val activity = target as ParkingAccessCheckoutActivity
                // The current vehicleType value is added to the intent before that intent goes
                // back as the result.
                activity.intent.putExtra("vehicleType", activity.vehicleType.value)
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.applyExitAnimation()
            }
            9 -> {
                val activity = target as ParkingAccessDashboardActivity
                activity.finish()
                activity.applyExitAnimation()
            }
            else -> {
                // Any mode other than 0 to 9, such as 10 or -1, lands here.
                val activity = target as ParkingAccessStatementActivity
                activity.finish()
                activity.applyExitAnimation()
            }
        }
    }
}
