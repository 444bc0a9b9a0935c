/*
 * Routes string results from the tag request screen's address and vehicle pickers, logging an
 * analytics event for each choice it handles. Action 0 handles the address picker and any other
 * action handles the vehicle picker.
 */
package app.tag

import app.dispatch.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import tagflow.BottomSheetType

class TagRequestResultCallback(private val activity: br.com.dormerix.zonaazul.activity.tag.TagRequestActivity, private val action: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val s = o as String?
        when (action) {
            0 -> {
                if (s == "register_address") {
                    AnalyticsTracker.getInstance(activity).logEvent("add_new_address")
                    activity.promoType.value = BottomSheetType.ADDRESS
                    // The sheet type is set before the visibility flag, so the sheet opens already
                    // set to ADDRESS.
                    activity.showBottomSheet.value = true
                } else {
                    AnalyticsTracker.getInstance(activity).logEvent("confirm_address")
                    activity.handleCurrentRoute()
                }
            }
            else -> {
                if (s == "register_vehicle") {
                    AnalyticsTracker.getInstance(activity).logEvent("add_new_vehicle")
                    activity.addVehicle()
                } else if (s == "route") {
                    AnalyticsTracker.getInstance(activity).logEvent("confirm_vehicle")
                    activity.handleCurrentRoute()
                }
            }
        }
        return Unit
    }
}
