/*
 * A click handler that acts on a PaymentOptionsSheetController according to the integer code
 * stored in sheet. Code 0 runs animateSheet(true) on the controller. Any other code goes through
 * the controller's listener to an InsurerQuoteActivity, shows its insurance payment options sheet
 * and logs the screen.
 */
package app.payment.sheet

import app.dispatch.AnalyticsTracker
import app.handlers.ActionDispatcher

import android.view.View

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.jalravo.ssa.R

import java.util.HashMap

class PaymentOptionsClickListener(
    val type: PaymentOptionsSheetController,
    val sheet: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (sheet) {
            // Every code other than 0 takes this path. If listener is null, the click does
            // nothing.
            0 -> type.animateSheet(true)
            else -> type.listener?.let { dispatcher ->
                val activity = (dispatcher as ActionDispatcher).target as InsurerQuoteActivity
                // The listener must be an ActionDispatcher whose target is an
                // InsurerQuoteActivity, or the casts throw ClassCastException. When preCheckout
                // has no value or no options, nothing is shown or tracked.
                val paymentOptions =
                    activity.preCheckout.value?.getPaymentOptions()
                if (paymentOptions != null) {
                    activity.paymentOptionsInsuranceBottomSheet.show(paymentOptions, activity)
                    val screenName = AnalyticsTracker.buildScreenName(
                        "checkout/payment_options",
                        R.string.screen_insurance_quote,
                        activity
                    )
                    // screenParams is cast to a String map without a check, so entries of another
                    // type fail only when they are read.
                    @Suppress("UNCHECKED_CAST")
                    AnalyticsTracker.getInstance(activity).trackScreen(
                        activity,
                        screenName,
                        activity.screenParams as HashMap<String, String>
                    )
                }
            }
        }
    }
}
