/*
 * Serves as one object behind several tracking interfaces. Most event methods pack their arguments
 * into a string map and pass it with a fixed event name to Analytics.logEvent, while the
 * user-identity setters and shutdown do nothing. Screen views go to Intercom instead, and only for
 * users marked logged in. The kind set at construction matters only to zza, which reads one typed
 * measurement flag per kind through the shared companion instances. The companion also uploads
 * recent crash reports and computes tab-highlight rectangles, which applyIndicatorBounds blends to
 * position an indicator drawable.
 */
package cq

import app.dispatch.BundleUtils
import app.sorting.SortKeyComparator
import af.StreamLoader
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import br.com.dormerix.zonaazul.model.ProductOrder
import co.EventTracker
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.k8_2
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.w8_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.android.material.tabs.TabLayout
import ek.FlagsHolder
import ek.Tracker
import fm.ContentTabView
import he.PurchaseTracker
import ig.ComposeLambdaAdapter
import ig.CrashReportGuard
import io.intercom.android.sdk.Intercom
import java.io.File
import java.io.InputStream
import kd.CheckoutTracker
import kg.TimestampedItem
import lg.ReportCallback
import org.json.JSONArray
import rl.DisplayUtils
import app.core4.CrashReportFactory
import app.core4.CrashStorage
import t4.ClickLambda
import vc.Analytics
import xk.MathUtils
import analytics2.AnalyticsSink
import ze.DataFetcher
import ze.LoaderFactory
import ze.LoaderRegistry
import ze.StreamKey

/**
 * kind is never changed after construction, and no method other than zza reads it.
 */
open class AnalyticsTracker(@JvmField val kind: Int) :
    LoaderFactory, ClickLambda, EventTracker, Tracker, PurchaseTracker, CheckoutTracker, AnalyticsSink {

    companion object {
        // Shared instances; the kind selects the flag read by zza().
        @JvmField val BOOLEAN_FLAG_6 = AnalyticsTracker(6)
        @JvmField val BOOLEAN_FLAG_7 = AnalyticsTracker(7)
        @JvmField val STRING_FLAG_8 = AnalyticsTracker(8)
        @JvmField val STRING_FLAG_9 = AnalyticsTracker(9)
        @JvmField val INT_FLAG_10 = AnalyticsTracker(10)
        @JvmField val LONG_FLAG_11 = AnalyticsTracker(11)
        @JvmField val INT_FLAG_12 = AnalyticsTracker(12)
        @JvmField val STRING_FLAG_13 = AnalyticsTracker(13)
        @JvmField val LONG_FLAG_14 = AnalyticsTracker(14)
        @JvmField val STRING_FLAG_15 = AnalyticsTracker(15)
        @JvmField val INT_FLAG_16 = AnalyticsTracker(16)
        @JvmField val BOOLEAN_FLAG_17 = AnalyticsTracker(17)
        @JvmField val BOOLEAN_FLAG_18 = AnalyticsTracker(18)
        @JvmField val BOOLEAN_FLAG_19 = AnalyticsTracker(19)

        /**
         * Does nothing while CrashReportGuard.isSuppressed is set. Otherwise it converts each
         * crash file to a TimestampedItem, keeps the recent ones and sorts them. It uploads at
         * most the first five as a JSON array under "crash_reports" and hands the full sorted list
         * to ReportCallback, so with eight recent crashes five go into the array and the callback
         * still gets all eight.
         */
        @JvmStatic
        fun uploadCrashReports() {
            if (CrashReportGuard.isSuppressed) {
                return
            }
            // A missing directory or a failed listing becomes an empty array, so the upload below
            // still runs, with an empty JSON array.
            val crashes = CrashStorage.crashDirectory()
                ?.listFiles(ComposeLambdaAdapter(1)) ?: arrayOf<File>()
            val converted = crashes
                .mapTo(ArrayList(crashes.size)) { CrashReportFactory.fromFile(it) }
            val withinWindow = ArrayList<TimestampedItem>()
            for (crash in converted) {
                if (crash.isRecent) {
                    withinWindow.add(crash)
                }
            }
            // The comparator's order decides which five reports survive the cut below.
            val sorted = withinWindow.sortedWith(SortKeyComparator(10))
            val top = JSONArray()
            for (index in 0 until minOf(sorted.size, 5)) {
                top.put(sorted[index])
            }
            CrashStorage.upload("crash_reports", top, ReportCallback(sorted, 1))
        }

        /**
         * Returns an all-zero RectF for a null view. It returns the view's own bounds when
         * tabLayout.F is true or the view isn't a ContentTabView. Otherwise it returns a box
         * centred on the view, as tall as its content and as wide as the larger of the content
         * width and 24 dp.
         */
        @JvmStatic
        fun createHighlightBounds(tabLayout: TabLayout, section: View?): RectF {
            if (section == null) {
                return RectF()
            }
            val expanded = tabLayout.F
            if (expanded || section !is ContentTabView) {
                return RectF(
                    section.left.toFloat(),
                    section.top.toFloat(),
                    section.right.toFloat(),
                    section.bottom.toFloat()
                )
            }
            val contentWidth = section.contentWidth
            val contentHeight = section.contentHeight
            // The converted value is truncated by toInt, and a wider content width replaces it
            // just below.
            var minHighlightWidth = DisplayUtils.dpToPx(section.context, 24).toInt()
            if (contentWidth > minHighlightWidth) {
                minHighlightWidth = contentWidth
            }
            val anchorX = (section.left + section.right) / 2
            val anchorY = (section.top + section.bottom) / 2
            // Integer halving drops a pixel on odd sizes: with left 100, right 300 and width 41,
            // anchorX is 200, halfWidth is 20, and the box spans 180 to 220.
            val halfWidth = minHighlightWidth / 2
            val halfHeight = contentHeight / 2
            return RectF((anchorX - halfWidth).toFloat(), (anchorY - halfHeight).toFloat(), (anchorX + halfWidth).toFloat(), (anchorY + halfHeight).toFloat())
        }
    }

    /**
     * PackageManager throws NameNotFoundException for a package that isn't installed, and the
     * returned signatures array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Computes the bounds of both tabs with the companion helper, then blends the left edges and
     * the right edges by fraction through MathUtils.lerp. Top and bottom are copied from the
     * drawable's current bounds, so only the horizontal extent moves. A null tab contributes zero
     * edges.
     */
    fun applyIndicatorBounds(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        fraction: Float,
        indicator: Drawable
    ) {
        val startBounds = createHighlightBounds(tabLayout, startTab)
        val targetBounds = createHighlightBounds(tabLayout, endTab)
        // Float edges are truncated to Int before blending, so fractional pixels are dropped.
        val left = MathUtils.lerp(startBounds.left.toInt(), targetBounds.left.toInt(), fraction)
        val right = MathUtils.lerp(startBounds.right.toInt(), targetBounds.right.toInt(), fraction)
        indicator.setBounds(left, indicator.bounds.top, right, indicator.bounds.bottom)
    }

    override fun trackScreen(activity: Activity?, screenName: String?) {
        trackScreenView(activity, screenName, null)
    }

    override fun trackSignUp(method: String?) {
        val params = HashMap<String, String>()
        // A null method still logs sign_up, just with an empty map.
        if (method != null) {
            params["method"] = method
        }
        Analytics.logEvent("sign_up", params)
    }

    /**
     * Left empty, as are setUserEmail, setUserName, setUserProperty and shutdown, so this tracker
     * keeps no user identity.
     */
    override fun setUserId(userId: String?) {}

    override fun setUserEmail(email: String?) {}

    override fun trackInteraction(
        screenName: String,
        category: String,
        action: String,
        label: String,
        nonInteraction: Boolean
    ) {
        val params = HashMap<String, String>()
        params["screenName"] = screenName
        params["eventCategory"] = category
        params["eventAction"] = action
        params["eventLabel"] = label
        // eventValue is always the string "0", and nonInteraction becomes "true" or "false", since
        // every param is sent as text.
        params["eventValue"] = 0.toString()
        params["eventNoInteraction"] = if (nonInteraction) "true" else "false"
        Analytics.logEvent("Interaction", params)
    }

    override fun setUserName(name: String?) {}

    override fun getPriority(): Int {
        return 2
    }

    override fun setUserProperty(name: String?, value: String?) {}

    override fun isEnabled(): Boolean {
        return true
    }

    override fun trackNpsStoreClick(source: String) {
        val params = HashMap<String, String>()
        params["source"] = source
        Analytics.logEvent("nps_click_store", params)
    }

    // Only logged-in users get the screen view sent to Intercom.
    override fun trackScreenView(activity: Activity?, screenName: String?, params: HashMap<String, String>?) {
        // A null name, or KEY_LOGGED absent or false in preferences, ends the call with nothing
        // sent.
        if (screenName != null) {
            if (Analytics.preferences.getBoolean("KEY_LOGGED", false)) {
                val attributes = mapOf("screen_name" to screenName)
                // The logged value in this message is read from preferences again and was true
                // just above.
                Log.i(
                    "IntercomHelper",
                    "pushScreenName(name = " + screenName + ") - logged: " + Analytics.preferences.getBoolean("KEY_LOGGED", false)
                )
                Intercom.client().logEvent("screen_view", attributes)
                return
            }
        }
    }

    /**
     * Asks the registry for the loader from StreamKey to InputStream and wraps it in a
     * StreamLoader built with 0.
     */
    override fun build(registry: LoaderRegistry): DataFetcher {
        return StreamLoader(registry.loaderFor(StreamKey::class.java, InputStream::class.java), 0)
    }

    /**
     * The currency name is fixed, and value goes through Double.toString, so 3.0 is sent as "3.0"
     * and 2.5 as "2.5".
     */
    override fun trackSpendVirtualCurrency(value: Double) {
        val params = HashMap<String, String>()
        params["virtual_currency_name"] = "CAD"
        params["value"] = value.toString()
        Analytics.logEvent("spend_virtual_currency", params)
    }

    override fun shutdown() {}

    /**
     * Only currency and value reach the event; quantity and renewal are not put in the map.
     */
    override fun trackBeginCheckout(quantity: Int, renewal: Boolean, value: Double) {
        val params = HashMap<String, String>()
        params["currency"] = "BRL"
        params["value"] = value.toString()
        Analytics.logEvent("begin_checkout", params)
    }

    override fun trackPurchase(
        context: Context,
        order: ProductOrder,
        price: Float?,
        orderId: Long?,
        productName: String?,
        productCategory: String?,
        paymentMethod: String?,
        couponCode: String?,
        transactionId: String?,
        city: String?,
        state: String?,
        vehicleType: String?,
        plate: String?,
        source: String?
    ) {
        // All fourteen arguments go to BundleUtils.buildPurchaseBundle, and the bundle is
        // flattened to a map before it is logged under "PURCHASE".
        Analytics.logEvent(
            "PURCHASE",
            BundleUtils.toMap(
                BundleUtils.buildPurchaseBundle(
                    context, order, price, orderId, productName, productCategory, paymentMethod, couponCode,
                    transactionId, city, state, vehicleType, plate, source
                )
            )
        )
    }

    override fun trackBundleEvent(bundle: Bundle, eventName: String) {
        // Logs any bundle under the caller's event name once BundleUtils.toMap has flattened it.
        Analytics.logEvent(eventName, BundleUtils.toMap(bundle))
    }

    override fun trackAddPaymentInfo(contentType: String, saved: Boolean) {
        val params = HashMap<String, String>()
        params["content_type"] = contentType
        Analytics.logEvent("add_payment_info", params)
    }

    // Reads the measurement flag selected by kind.
    override fun zza(): Any {
        // The result type depends on kind: booleans for 7, 17, 18 and the else branch; strings for
        // 8, 9, 13 and 15; Longs for 11 and 14; Ints for 10, 12 and 16. Each as-cast throws
        // ClassCastException if the flag holds a value of another type.
        return when (kind) {
            7 -> {
                // This cast fails with ClassCastException when the held object isn't an l7_2,
                // before the flag is read, as do the matching casts for kind 17 and the else
                // branch.
                val flagSource = k7_2.b.a.a as l7_2
                val booleanValue = l7_2.b.b() as Boolean
                booleanValue
            }
            8 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                h7_2.l.b() as String
            }
            9 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                h7_2.M.b() as String
            }
            // The Long flag is narrowed with toInt, which keeps its low 32 bits, so 4294967297L
            // would come back as 1; kinds 12 and 16 do the same.
            10 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                (h7_2.O.b() as Long).toInt()
            }
            11 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                h7_2.E.b() as Long
            }
            12 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                (h7_2.s0.b() as Long).toInt()
            }
            13 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                h7_2.g.b() as String
            }
            14 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                h7_2.d0.b() as Long
            }
            15 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                h7_2.D.b() as String
            }
            16 -> {
                val flags = FlagsHolder.flags
                g7_2.b.get()
                (h7_2.v.b() as Long).toInt()
            }
            17 -> {
                val flags = FlagsHolder.flags
                val flagSource = w8_2.b.a.a as x8_2
                x8_2.a.b() as Boolean
            }
            18 -> {
                val flags = FlagsHolder.flags
                g8_2.b.get()
                h8_2.a.b() as Boolean
            }
            else -> {
                val flags = FlagsHolder.flags
                val flagSource = k8_2.b.a.a as l8_2
                l8_2.a.b() as Boolean
            }
        }
    }
}
