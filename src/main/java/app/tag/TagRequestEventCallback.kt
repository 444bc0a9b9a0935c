/*
 * Handles results from the tag request screen's bottom sheets and moves the request flow forward.
 * Action 0 follows an address sheet: it selects the last address, advances only when no value came
 * back, and hides the sheet. Any other action routes on the returned choice, logs a confirm event
 * and hides the sheet.
 */
package app.tag

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.SheetState
import app.checkout.AddressFormState
import app.dispatch.AnalyticsTracker
import app.runnable.TagRequestRunnable
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import kotlinx.coroutines.launch

class TagRequestEventCallback(private val activity: br.com.dormerix.zonaazul.activity.tag.TagRequestActivity, private val sheetState: SheetState, private val action: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // A non-null argument that is not a String throws ClassCastException here.
        val s = o as String?
        when (action) {
            0 -> {
                val state = activity.selectedAddressIndex
                val list = (activity.viewModel.stateHolder.state.value as AddressFormState).addresses
                // With 3 addresses the index becomes 2, a null list counts as size 1 and gives 0,
                // and an empty list gives -1.
                state.value = (list?.size ?: 1) - 1
                if (s == null) {
                    activity.goToNextStep()
                }
                activity.scope.launch { HideSheetCoroutine(sheetState, activity, 1).invoke() }
            }
            else -> {
                val bundle = Bundle()
                if (s == "RECHARGE") {
                    // Only this branch fills the bundle, so CHECKOUT and other values log the
                    // event with no parameters.
                    bundle.putString("event_parameter_1", "“com recarga”")
                    activity.currentStep.intValue = 0
                    // The runnable with code 22 runs on the main thread 300 ms after the step is
                    // reset to 0.
                    Handler(Looper.getMainLooper()).postDelayed(TagRequestRunnable(activity, 22), 300L)
                } else if (s == "CHECKOUT") {
                    activity.viewModel.refresh(null, true)
                    activity.goToCheckout()
                }
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "confirm_tag_request")
                activity.scope.launch { HideSheetCoroutine(sheetState, activity, 2).invoke() }
            }
        }
        return Unit
    }
}
