package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import br.com.dormerix.zonaazul.model.ProductOrder
import tracking.AnalyticsProvider

/**
 * The app's analytics facade: screen views, events and purchases of one context. The analytics
 * service itself is not part of the app; each record is written to the log (tag "Analytics") as
 * the service would receive it.
 */
class AnalyticsTracker private constructor(@JvmField val context: Context?) {

    companion object {
        private const val TAG = "Analytics"

        @JvmStatic
        fun getInstance(context: Context?): AnalyticsTracker = AnalyticsTracker(context?.applicationContext ?: context)

        /**
         * The screen name of [resId] (e.g. "taxes/ipva"), followed by "/" and [suffix] when one is
         * given: buildScreenName("confirmation", R.string.screen_licensing, c) gives
         * "licensing/confirmation".
         */
        @JvmStatic
        fun buildScreenName(suffix: String?, resId: Int, context: Context): String {
            val base = context.getString(resId)
            return if (suffix.isNullOrEmpty()) base else base.trimEnd('/') + "/" + suffix.trimStart('/')
        }

        /** A property of the signed-in user (the area or product they use: "PUBLIC_PARKING", "IPVA"). */
        @JvmStatic
        fun setUserProperty(name: String, value: Any?) {
            Log.i(TAG, "user_property " + mapOf(name to value?.toString()))
        }
    }

    /** The receivers of the records that are not plain events; each writes to the log. */
    @JvmField
    val providers: Array<AnalyticsProvider> = arrayOf(object : AnalyticsProvider {
        override fun onPaymentMethodAdded(paymentType: String?, success: Boolean) {
            send("add_payment_info", mapOf("payment_type" to paymentType, "success" to success))
        }

        override fun setDashboardId(dashboardId: String?) {
            Log.i(TAG, "user_property " + mapOf("dashboard_id" to dashboardId))
        }
    })

    private fun send(name: String, params: Map<String, Any?>) {
        Log.i(TAG, name + " " + params)
    }

    private fun bundleMap(bundle: Bundle?): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        bundle?.keySet()?.sorted()?.forEach { map[it] = bundle.get(it) }
        return map
    }

    /** A screen view of [screenName]; nothing is sent without a name. */
    @JvmOverloads
    fun trackScreen(activity: Activity?, screenName: String?, params: Map<*, *>? = null) {
        if (screenName.isNullOrEmpty()) return
        val map = LinkedHashMap<String, Any?>()
        map["screen_name"] = screenName
        if (activity != null) map["screen_class"] = activity.javaClass.simpleName
        params?.forEach { (k, v) -> map[k.toString()] = v }
        send("screen_view", map)
    }

    /**
     * A screen view of [activity] under its screen name; a screen opened from the side menu
     * ([sideMenu] set) is marked so.
     */
    fun screenViewed(activity: activity.base.BaseActivity4, sideMenu: Any?) {
        trackScreen(activity, activity.screenName, if (sideMenu != null) mapOf("origin" to "side_menu") else null)
    }

    /** The current screen, when no activity is at hand (the side menu). */
    fun setCurrentScreen(screenName: String?) {
        trackScreen(null, screenName)
    }

    /** An event by name alone. */
    fun logEvent(name: String) {
        send(name, emptyMap())
    }

    /** An event with the parameters in [params]. */
    fun logEvent(params: Bundle?, name: String) {
        send(name, bundleMap(params))
    }

    /**
     * An interaction on a screen: category (the screen), action, type ("click", "view") and label,
     * with extra [params]; [nonInteraction] marks events the user did not cause.
     */
    @JvmOverloads
    fun logEvent(
        category: String?,
        action: String?,
        type: String?,
        label: String?,
        params: Map<*, *>? = null,
        nonInteraction: Boolean = false,
    ) {
        val map = LinkedHashMap<String, Any?>()
        map["eventCategory"] = category
        map["eventAction"] = action
        map["eventType"] = type
        map["eventLabel"] = label
        map["eventNoInteraction"] = nonInteraction
        params?.forEach { (k, v) -> map[k.toString()] = v }
        send("Interaction", map)
    }

    /** A purchase: amount and order id, product category, payment, plate, coupon and details. */
    fun trackPurchase(
        amount: Number?,
        orderId: Long?,
        category: String?,
        paymentType: String?,
        plate: String?,
        redeemCode: String?,
        installments: String?,
        installmentValue: String?,
        vehicleModel: String?,
        installmentTitle: String?,
        wallet: String?,
    ) {
        val map = LinkedHashMap<String, Any?>()
        map["value"] = amount
        map["currency"] = "BRL"
        map["transaction_id"] = orderId
        map["item_category"] = category
        map["payment_type"] = paymentType
        map["plate"] = plate
        map["coupon"] = redeemCode
        map["installments"] = installments
        map["installment_value"] = installmentValue
        map["vehicle_model"] = vehicleModel
        map["installment_title"] = installmentTitle
        map["wallet"] = wallet
        send("purchase", map)
    }

    /** A purchase of [order] (its total and type), paid with [paymentType]. */
    fun trackPurchase(
        order: ProductOrder?,
        orderId: Long?,
        category: String?,
        paymentType: String?,
        plate: String?,
        redeemCode: String?,
        wallet: String?,
    ) {
        val map = LinkedHashMap<String, Any?>()
        map["value"] = order?.total
        map["currency"] = "BRL"
        map["transaction_id"] = orderId ?: order?.id
        map["item_category"] = category
        map["item_type"] = order?.type
        map["quantity"] = order?.units
        map["payment_type"] = paymentType
        map["plate"] = plate
        map["coupon"] = redeemCode
        map["wallet"] = wallet
        send("purchase", map)
    }

    /** Revenue of [value] BRL. */
    fun trackRevenue(value: Double) {
        send("revenue", mapOf("value" to value, "currency" to "BRL"))
    }
}
