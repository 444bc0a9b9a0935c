/*
 * Acts as a zero-argument callback whose kind chooses the tag checkout screen's action. Kind 0
 * returns a view-model factory for the activity, kind 1 triggers back navigation, and kind 2 opens
 * the TAG_TOLL help and then runs afterNavigation. Any other kind logs the finish event and starts
 * payment with a ProductBuyRequest. That request is built from the activity's current checkout
 * value and its tag request and tag checkout bodies.
 */
package app.tag

import android.os.Bundle
import app.checkout.TagOrigin
import app.checkout.TagPaymentType
import app.dispatch.AnalyticsTracker
import app.nav.ActivityViewModelFactory
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.model.ProductBuyRequest

class TagCheckoutCallback(
    val kind: Int,
    val activity: TagCheckoutActivity,
) : () -> Any {
    override fun invoke(): Any {
        val defaultIndex = TagCheckoutActivity.defaultIndex
        val activity = activity
        when (kind) {
            0 -> return ActivityViewModelFactory(activity, 10)
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            2 -> {
                activity.openHelp("TAG_TOLL", null)
                activity.afterNavigation()
                return Unit
            }
            else -> {
                AnalyticsTracker.getInstance(activity).logEvent("finish_tag_request_flow")
                val taxCheckout = activity.checkout.value
                val request = ProductBuyRequest()
                val paymentMethod = taxCheckout?.preferredPaymentMethod
                val paymentMessage = taxCheckout?.preferredPaymentMethod?.message
                // Without a checkout, total and fee fall back to 0, while subtotal, payment method
                // and message stay null.
                val total = taxCheckout?.total ?: 0f
                val fee = taxCheckout?.serviceFee ?: 0f
                request.paymentMethod = paymentMethod
                request.message = paymentMessage
                request.subtotal = taxCheckout?.subtotal
                request.marketPlaceValue = total
                request.amount = activity.tagRequestBody?.recharge?.amount
                request.serviceFee = fee
                request.origin = activity.tagRequestBody?.origin
                // The checkout's action wins. Only when it is null is the type derived from
                // origin: TAG_REQUEST on an exact match, and TAG_MANUAL otherwise, including when
                // the body or its origin is missing.
                request.paymentType = taxCheckout?.action ?: (if (activity.tagRequestBody?.origin == TagOrigin.TAG_REQUEST.value) {
                    TagPaymentType.TAG_REQUEST
                } else {
                    TagPaymentType.TAG_MANUAL
                }).value
                request.bundleExtra = Bundle().apply {
                    putParcelable(
                        "tagOrder",
                        activity.tagCheckoutBody?.tagOrder,
                    )
                }
                activity.startPayment(request, 235)
                return Unit
            }
        }
    }
}
