package tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import br.com.dormerix.zonaazul.model.ProductOrder

/** One receiver of the analytics facade's records (app.dispatch.AnalyticsTracker.providers). */
interface AnalyticsProvider {
    /** A payment method of [paymentType] ("credit", "debit") was added, or adding it failed. */
    fun onPaymentMethodAdded(paymentType: String?, success: Boolean)

    /** The dashboard the user's records belong to from now on (null: none). */
    fun setDashboardId(dashboardId: String?) {}

    // The records below are those of the ads SDK's provider (app.dispatch2.ActionDispatcher);
    // a provider that doesn't take one leaves it out.

    /** Credits spent on parking. */
    fun logSpentCredits(credits: Double) {}

    /** A checkout of [checkoutQty] items for [totalPrice] was started. */
    fun logCheckoutInitiated(checkoutQty: Int, paymentInfoAvail: Boolean, totalPrice: Double) {}

    /** The user signed up with [loginType]. */
    fun logRegistrationEvent(loginType: String?) {}

    /** A purchase of [prodId]; [price] falls back to the order's total. */
    fun logPurchase(
        ctx: Context, prodId: ProductOrder?, price: Float?, history: Long?, id: String, category: String, brand: String,
        step: String, paymentType: String, prodName: String, cpf: String, carPlate: String, voucherCode: String, user: String
    ) {}

    fun onMapEvent(activity: Activity, name: String?, params: HashMap<*, *>?) {}

    fun onStringPair(str: String?, str2: String?) {}

    fun onActivityAction(activity: Activity, target: String?) {}

    fun onTrackEvent(name: String?, params: String?, data: String?, value: String?, queue: Boolean) {}

    fun onBundleEvent(bundle: Bundle, currency: String?) {}

    /** The user went to the app store from the satisfaction survey ([str]: where from). */
    fun onStoreClick(str: String?) {}
}
