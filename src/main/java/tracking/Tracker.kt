/*
 * Declares what an analytics receiver takes: flags, screen views and the current screen, actions,
 * numbered steps, amounts, user id and properties, raw event bundles, purchases, registrations,
 * and a teardown call. Unlike AnalyticsProvider, no member here has a default body, so every
 * implementation must supply all of them.
 */
package tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import br.com.dormerix.zonaazul.model.ProductOrder

/** One analytics receiver of the app's screens, actions, events and purchases (the attribution tracker is one). */
interface Tracker {
    fun setFlag(name: String?, enabled: Boolean)
    fun trackScreenView(activity: Activity?, screenName: String?, parameters: HashMap<*, *>?)
    fun setCurrentScreen(activity: Activity?, screenName: String?)
    fun trackAction(action: String?, label: String?, origin: String?, target: String?, success: Boolean)
    fun trackStep(step: Int, success: Boolean, value: Double)
    fun setUserProperty(name: String?, value: String?)
    fun trackAmount(amount: Double)
    fun setUserId(userId: String?)
    fun logEvent(bundle: Bundle, name: String?)
    fun trackPurchase(
        context: Context?, order: ProductOrder?, amount: Float?, transactionId: Long?, category: String?,
        subcategory: String?, productId: String?, productName: String?, paymentMethod: String?, coupon: String?,
        source: String?, screen: String?, walletType: String?, origin: String?
    )
    fun trackRegister(subject: String?)
    fun teardown()
}
