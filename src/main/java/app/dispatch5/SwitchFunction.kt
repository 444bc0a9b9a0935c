/*
 * Packs many unrelated one-argument callbacks into one function type. The kind number picks the
 * branch that invoke runs, and target is the object that branch works on. Each branch casts target
 * and the argument to the types it expects, so a wrongly paired instance throws ClassCastException
 * when called. Side-effect branches return Unit, predicates and click handlers return a Boolean,
 * formatting branches return a String, and lookups return the value they find; some branches
 * return null when they did nothing. Any kind outside 0 to 20 falls into the final branch, which
 * cancels an ExecutorOwner.
 */
package app.dispatch5

import android.net.Uri
import android.os.RemoteException
import android.text.style.URLSpan
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester
import app.actions.ActionContext
import app.dispatch.AnalyticsTracker
import browser.LinkOpener
import callbacks.DocumentWriter as DashboardCallback
import reporting.CrashReporter
import app.executor.ExecutorCallback
import app.executor.ExecutorOwner
import com.google.android.gms.maps.GoogleMap as MapController
import app.ui.lambdas.ItemList
import app.ui.lambdas.MatchedItem
import app.ui.lambdas.ProjectionHolder
import com.google.android.gms.maps.model.Marker as MapMarker
import app.payment.PaymentState
import app.receipt.ComposableContent
import app.receipt.ComposableFallback
import app.scope.ScopeState
import app.tag.ActionRegistry
import app.tag.DocumentText
import app.tag.ViewState
import app.thunk.AdState
import app.valtanex.BaseValtaNexActivity
import app.valtanex.ValtaNexTask
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineArticleActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineSearchResultActivity
import br.com.dormerix.zonaazul.activity.maintenance.MaintenanceFaqActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDateActivity
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.dormerix.zonaazul.model.MagazineLink
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardStackLarge
import com.google.android.gms.maps.model.CameraPosition
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates

/** One function object whose behaviour is selected by [kind]. */
class SwitchFunction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The callback argument is never used. Kind 21 sends every call to the else branch, which
     * calls cancel on the owner.
     */
    constructor(owner: ExecutorOwner, callback: ExecutorCallback) : this(owner, 21)

    /**
     * Only kind selects the branch. p1 is cast inside each branch, so every caller must pass the
     * argument type that its kind expects.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = target as ExecutorHolder
                val context = p1 as ActionContext
                // Submits an ExecutorTask of kind 2 to the holder's executor and returns Unit
                // without waiting for that task to run.
                holder.executor().execute(ExecutorTask(holder, context, 2))
                Unit
            }
            1 -> {
                val position = target as CameraPosition
                val holder = p1 as ProjectionHolder
                // Holding the holder's lock makes the mapState check and the choice between
                // storing and moving atomic against other code that takes the same lock.
                synchronized(holder.lock) {
                    val map = holder.mapState.value as MapController?
                    if (map == null) {
                        // With no map yet, the position is kept in positionState rather than
                        // applied to a camera.
                        holder.positionState.value = position
                    } else {
                        map.moveCamera(CameraUpdates.newCameraPosition(position))
                    }
                }
                Unit
            }
            2 -> {
                val holder = target as ProjectionHolder
                val marker = p1 as MapMarker
                val name: String?
                try {
                    // Reads the marker's title from the map over binder.
                    name = marker.title
                } catch (e: RemoteException) {
                    CrashReporter.getInstance().recordException(e)
                    // A failed binder read makes the handler return null instead of false.
                    return null
                }
                Log.d("HERE>>", "$name was clicked")
                // The projection is read only for logging. When there is no map, the second log
                // line is skipped.
                val projection = (holder.mapState.value as MapController?)?.projection
                if (projection != null) {
                    Log.d("HERE>>", "The current projection is: $projection")
                }
                // Every path that gets past the title read yields false.
                false
            }
            3 -> {
                val registry = target as ActionRegistry
                val action = p1 as String
                val flow = registry.state
                // Retries until the new state is swapped in atomically.
                do {
                    val current = flow.value
                    val state = current as ViewState
                    val appName = state.document.appName
                    // doc keeps the current appName and replaces only the action text.
                    val doc = DocumentText(appName, action)
                } while (!flow.compareAndSet(current, ViewState.copyOf(state, doc, null, ActionRegistry.buildList(doc), null, null, 122)))
                Unit
            }
            4 -> {
                val format = target as SimpleDateFormat
                val text = p1 as String?
                if (text != null && text.length == 8) {
                    DialogHelper.isValidDate(text, format)
                } else {
                    false
                }
            }
            5 -> {
                val stack = target as DashboardStackLarge
                val dashboard = p1 as Dashboard
                val listener = stack.listener
                // With no listener the result is null. Otherwise the listener must be a
                // DashboardCallback whose target is a MainPlusActivity.
                if (listener != null) {
                    val activity = (listener as DashboardCallback).target as MainPlusActivity
                    activity.onDashboardClick(dashboard)
                    Unit
                } else {
                    null
                }
            }
            6 -> {
                val list = target as ItemList
                val newMarker = p1 as MapMarker
                // Returns the first MatchedItem whose marker equals the argument. Returns null
                // when nothing matches or the list is empty.
                return list.items.firstOrNull { listItem ->
                    listItem is MatchedItem && listItem.marker.equals(newMarker)
                } as MatchedItem?
            }
            7 -> {
                val activity = target as MagazineArticleActivity
                val urlSpan = p1 as URLSpan?
                if (urlSpan != null) {
                    val rawUrl = urlSpan.url
                    if (rawUrl != null) {
                        var type: String? = null
                        var linkValue = rawUrl

                        // A "type|value" URL is split so that "x|y" gives type "x" and link "y".
                        // Anything after a second "|" is dropped. Without "|", type stays null, so
                        // no branch below matches and nothing opens.
                        if (rawUrl.contains("|")) {
                            val parts = rawUrl.split("|")
                            type = parts[0]
                            linkValue = parts[1]
                        }

                        if (type == MagazineLink.Type.EXTERNAL.value) {
                            LinkOpener.getInstance().open(activity, Uri.parse(linkValue))
                        } else if (type == MagazineLink.Type.ARTICLE.value) {
                            activity.openArticle(linkValue)
                        } else if (type == MagazineLink.Type.CATEGORY.value ||
                            type == MagazineLink.Type.TAG.value
                        ) {
                            activity.openSearchResults(type, linkValue)
                        }
                        // Unit is returned for every non-null URL, even when no type matched. Null
                        // is returned only when the span or its URL is null.
                        return Unit
                    }
                }
                null
            }
            8 -> {
                val activity = target as MagazineSearchResultActivity
                val feed = p1 as MagazineFeed?
                if (feed != null) {
                    val slug = feed.slug
                    // A null feed opens nothing but still yields Unit.
                    activity.openArticle(slug)
                }
                Unit
            }
            // Prints a self-reference as a marker instead of calling its toString, so a collection
            // that contains itself cannot recurse. A null element prints as "null".
            9 -> return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            10 -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                // Applies the same self-reference guard to the key and the value separately. For
                // example, an entry of 1 to the map itself prints "1=(this Map)".
                val keyStr = if (key === map) "(this Map)" else key.toString()
                val value = entry.value
                val valueStr = if (value === map) "(this Map)" else value.toString()
                return "$keyStr=$valueStr"
            }
            11 -> {
                val fuel = target as FuelType
                val type = p1 as FuelType
                // Matches on the type field, not on identity, so two distinct FuelType objects
                // with equal type compare true.
                return type.type == fuel.type
            }
            12 -> {
                val focusRequester = target as FocusRequester
                // The keyboard scope is only cast. The action just requests focus.
                p1 as KeyboardActionScope
                focusRequester.requestFocus()
                Unit
            }
            13 -> {
                val activity = target as MaintenanceFaqActivity
                // The string argument is cast but not used.
                p1 as String
                LinkOpener.getInstance()
                    .open(
                        activity,
                        Uri.parse("https://www.auto-services.example/servicos-automotivos/home/?utm_source=app&utm_medium=display&utm_campaign=partner_display_services_top"),
                    )
                // The analytics event is logged right after the opener is asked to open the link.
                AnalyticsTracker.getInstance(activity).logEvent("explore_services")
                Unit
            }
            14 -> {
                val activity = target as BaseValtaNexActivity
                // The Throwable is ignored, whether null or not. Every call posts ValtaNexTask
                // kind 0 to the UI thread.
                p1 as Throwable?
                activity.runOnUiThread(ValtaNexTask(activity, 0))
                Unit
            }
            15 -> {
                val activity = target as ValtaNexDateActivity
                val millis = p1 as Long
                // The calendar is created in UTC on the first call and reused on later calls.
                if (activity.calendar == null) {
                    activity.calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                }
                activity.calendar?.timeInMillis = millis
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Formatting in UTC, like the calendar, keeps the shown day the same as the day
                // the UTC millis fall on.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val dateString = dateFormat.format(activity.calendar?.getTime())
                // The "yyyy-MM-dd" layout fixes positions: 0 to 3 are the year, 5 to 6 the month
                // after the first dash, and 8 onward the day after the second dash.
                val year = dateString.substring(0, 4)
                val month = dateString.substring(5, 7)
                val day = dateString.substring(8)
                activity.binding.dayText.text = day
                activity.binding.monthText.text = month
                activity.binding.yearText.text = year
                Unit
            }
            16 -> {
                val paymentState = target as PaymentState
                val initialState = p1 as AdState
                // Overwrites the payment state's adState with the value passed in.
                paymentState.adState = initialState
                Unit
            }
            17 -> {
                val activity = target as CheckPriceActivity
                p1 as String
                LinkOpener.getInstance().open(activity, Uri.parse("https://www.vehicle-check.example/servicos/consulta_restricoes"))
                AnalyticsTracker.getInstance(activity).logEvent("go_to_vehicle_consultation")
                Unit
            }
            18 -> {
                val activity = target as VehicleIpvaReceiptActivity
                val lazyListScope = p1 as LazyListScope
                // Adds five items in a fixed order: ComposableContent variants 0 to 3, then the
                // fallback. The list shows them in the order they are added.
                lazyListScope.item(content = ComposableContent(activity, 0))
                lazyListScope.item(content = ComposableContent(activity, 1))
                lazyListScope.item(content = ComposableContent(activity, 2))
                lazyListScope.item(content = ComposableContent(activity, 3))
                lazyListScope.item(content = ComposableFallback)
                Unit
            }
            19 -> {
                val activity = target as ParkingAccessStatementActivity
                val menuItemId = p1 as Int?
                activity.selectedItemId = menuItemId
                activity.reload(false)
                Unit
            }
            20 -> {
                val scopeState = target as ScopeState
                p1 as Void?
                return scopeState.result
            }
            else -> {
                val owner = target as ExecutorOwner
                p1 as Throwable?
                owner.cancel(null)
                Unit
            }
        }
    }
}
