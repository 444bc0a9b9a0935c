/*
 * Routes many unrelated callbacks through one Function1: target holds the object the callback
 * works on, and invoke casts target and arg to whatever the branch for kind expects. Branches
 * cover screen actions (finishing with a result, starting screens, logging analytics), Compose
 * layout and semantics callbacks, lazy-list builders and a few predicates and lookups. Most
 * branches return Unit, while kinds 6, 9, 11, 13, 20 and the fallback return a value that the
 * caller uses. A target or arg of the wrong type for the chosen kind fails with a
 * ClassCastException at the cast, so each handler must be built with the matching pair.
 */
package app.tag

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.i1

import app.dispatch.AnalyticsTracker

import app.core5.UserSession

import address.ZipCodeFieldState

import assistance.AssistanceComposables
import assistance.AssistanceItemContent
import assistance.IndexedContentType

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity
import br.com.dormerix.zonaazul.activity.BalanceListActivity
import br.com.dormerix.zonaazul.activity.BalanceValueActivity
import br.com.dormerix.zonaazul.activity.ReferralCodeActivity
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity
import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity
import br.com.dormerix.zonaazul.activity.booking.BookingTicketCanceledActivity
import br.com.dormerix.zonaazul.activity.booking.BookingUserActivity
import br.com.dormerix.zonaazul.activity.insurer.equity.CarEquityFaqActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsuranceListActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.activity.user.OTPRequestCodeNewActivity
import br.com.dormerix.zonaazul.model.Balance
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices
import br.com.dormerix.zonaazul.utils.PackageUtils
import br.com.dormerix.zonaazul.utils.ViewUtils
import app.text.StringUtils
import br.com.jalravo.ssa.R

import org.greenrobot.eventbus.EventBus

import app.parking.monthly.ForwardingLambda

import common.BannerContent
import common.Bundles

import emitter.ValueEmitter

import java.io.IOException

import kotlin.jvm.internal.Ref
import kotlin.text.MatchGroupCollection

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

import browser.LinkOpener

import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.cache.b

import okio.ForwardingFileSystem
import okio.Path

import otp.OtpFormValidator
import otp.OtpRequestForm

import processing.ProcessingComposables
import processing.ProcessingContent

import app.events.BookingUpdateEvent

import services.ServiceContent

import session.SessionHandleImpl

import ui.HelpItemContent
import ui.ReferralAction

// One Function1 shared by several callbacks; [kind] selects which one runs.
class ActionHandler(
    val target: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 28 have their own branches; any other kind, negative ones included, falls
        // through to the zip-code forwarding branch at the end.
        when (kind) {
            0 -> {
                val activity = target as TagRequestConfirmationActivity
                val action = arg as String
                // Only the exact string "confirm" counts as acceptance; any other action,
                // including an empty one, is logged as a dismissal.
                if (action == "confirm") {
                    AnalyticsTracker.getInstance(activity).logEvent("activate_auto_recharge")
                    activity.intent.putExtra("automaticRecharge", true)
                } else {
                    AnalyticsTracker.getInstance(activity).logEvent("dismiss_auto_recharge")
                }
                // The result is -1, which is Activity.RESULT_OK, in both cases, so the caller
                // tells confirm from dismiss only by the automaticRecharge extra.
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.applyExitAnimation()
                return Unit
            }
            1 -> {
                val activity = target as CarEquityFaqActivity
                // The second argument is passed as null, and the analytics event is logged only
                // after the link has been handed off.
                activity.openUrl(
                    "https://wa.me/5500000000000?text=Ola%2C%20vim%20do%20app%20Exemplo%20e%20gostaria%20de%20simular%20um%20Empr%C3%A9stimo%20com%20Garantia%20de%20Ve%C3%ADculo%20da%20Financeira%20Exemplo.",
                    null
                )
                AnalyticsTracker.getInstance(activity).logEvent("start_simulation_emprestimo")
                return Unit
            }
            2 -> {
                (arg as SemanticsPropertyReceiver).contentType = target as ContentType
                return Unit
            }
            3 -> {
                val node = target as AutofillNode?
                val coordinates = arg as LayoutCoordinates
                // When no autofill node was captured this does nothing; otherwise the node's box
                // follows the element's bounds in window coordinates each time the callback fires.
                node?.boundingBox = coordinates.boundsInWindow()
                return Unit
            }
            4 -> {
                (target as MutableFloatState).floatValue = (arg as LayoutCoordinates).size.width.toFloat()
                return Unit
            }
            5 -> {
                (target as MutableIntState).intValue = (arg as IntSize).width
                return Unit
            }
            6 -> return (target as ForwardingFileSystem).onPathResult(arg as Path, "listRecursively")
            7 -> {
                val emitter = target as ValueEmitter
                // The non-null assertion throws before anything is emitted if the emitter has no
                // owner.
                emitter.owner!!
                emitter.emit(arg)
                return Unit
            }
            8 -> {
                val activity = target as InsuranceListActivity
                val insurer = arg as Insurer
                // The chosen insurer's id goes back through the activity's own intent, so the
                // caller reads INSURER_ID from the result data.
                activity.intent.putExtra("INSURER_ID", insurer.insurerId)
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.applyExitAnimation()
                val params = Bundle()
                params.putString("insurance_company", insurer.name)
                // A missing journey version is logged as an empty string rather than dropped from
                // the bundle.
                params.putString("journey_version", activity.journeyVersion ?: "")
                AnalyticsTracker.getInstance(activity).logEvent(params, "select_company")
                return Unit
            }
            9 -> {
                val seen = target as Ref.BooleanRef
                // false only for the first null value
                if (!seen.element && arg == null) {
                    seen.element = true
                    return false
                }
                return true
            }
            10 -> {
                val form = target as ZipCodeFieldState
                val input = arg as String
                // The error state is cleared on every keystroke, before the new value is checked.
                form.setErrorState(false)
                val address = form.address
                val zipCode = StringUtils.normalizeZipCode(input)
                // The field shows the normalized value, but the raw input is what gets forwarded
                // and what the length test below checks.
                form.zipCode.value = zipCode
                val onFieldChanged: ForwardingLambda? = form.onFieldChanged
                onFieldChanged?.invoke(input, "ZIPCODE")
                // Only an 8-character raw input starts a lookup; with 7 or 9 characters the
                // address is cleared instead, so a stale address never stays next to a partial
                // code.
                if (input.length == 8) {
                    form.searchZipCode(zipCode)
                    // The zip code is copied into the current address only when an address value
                    // already exists.
                    address?.value?.zipCode = zipCode
                } else {
                    address?.value = null
                }
                return Unit
            }
            11 -> return (target as MatchGroupCollection).get(arg as Int)
            12 -> {
                val services = target as HiredAssistanceServices
                val scope = arg as LazyListScope
                // Items are added in order: header, divider content, one row per service, then
                // footer, which is the order they appear in the list.
                scope.item(content = composableLambdaInstance(-527008698, true, ServiceContent(services, 1)) as @Composable LazyItemScope.() -> Unit)
                scope.item(content = AssistanceComposables.afterHeader as @Composable LazyItemScope.() -> Unit)
                val items = services.items
                // With null items the list still gets its header, divider and footer, but no
                // service rows.
                if (items != null) {
                    scope.items(
                        items.size,
                        null,
                        IndexedContentType(items, 0),
                        composableLambdaInstance(802480018, true, AssistanceItemContent(items)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                scope.item(content = AssistanceComposables.footer as @Composable LazyItemScope.() -> Unit)
                return Unit
            }
            13 -> return DiskLruCache.b(target as DiskLruCache, arg as IOException)
            14 -> {
                ((target as i1).fourth as Job).cancel(null)
                return Unit
            }
            15 -> {
                (target as SessionHandleImpl).controller.close(false, null)
                return Unit
            }
            16 -> {
                val balance = arg as Balance
                Log.d("COMPOSE>>", "itemClick: " + balance.title)
                return Unit
            }
            17 -> {
                val activity = target as BalanceListActivity
                // The transition is set to 0, 0, so the value screen opens with no animation.
                activity.startActivity(Intent(activity, BalanceValueActivity::class.java))
                activity.overridePendingTransition(0, 0)
                return Unit
            }
            18 -> {
                val activity = target as ReferralCodeActivity
                val action = arg as String
                // Actions are matched against the enum's string values; any other string just
                // returns Unit without logging.
                if (action == ReferralAction.TERMS_LINK.value) {
                    AnalyticsTracker.getInstance(activity).logEvent(activity.screenName, "button", "click", "terms", null, false)
                    val termsUrl = activity.getString(R.string.webview_url) +
                        "/termos-de-uso.html?promo_code=REFERRAL"
                    LinkOpener.getInstance().open(activity, Uri.parse(termsUrl))
                } else if (action == ReferralAction.SHARE.value) {
                    AnalyticsTracker.getInstance(activity).logEvent(activity.screenName, "button", "click", "share", null, false)
                    val user = UserSession.getUser()
                    // Without a referral share URL no share sheet is shown, but the vehicle lookup
                    // and the share event below still run.
                    val shareUrl = if (user?.referral != null) user.referral?.shareUrl else null
                    if (shareUrl != null) {
                        val subject = activity.getString(R.string.referral_share_subject)
                        val message = ViewUtils.getRemoteString("referral_share_msg")
                        // The remote message template has its {url} placeholder replaced; if the
                        // template is missing, the bare URL is shared.
                        activity.shareText(subject, message?.replace("{url}", shareUrl, false) ?: shareUrl, true)
                    }
                    // The vehicle is loaded from the session only once and then cached on the
                    // activity, so later shares reuse it.
                    if (activity.vehicle == null) {
                        activity.vehicle = UserSession.getSelectedVehicle(activity)
                    }
                    val params = Bundles.withString("event_parameter_1", "")
                    // The plate is null when no vehicle is selected, so that parameter is logged
                    // as null.
                    params.putString("event_parameter_2", activity.vehicle?.registrationPlate)
                    params.putString("event_parameter_3", "")
                    AnalyticsTracker.getInstance(activity).logEvent(params, "share")
                }
                return Unit
            }
            19 -> {
                val activity = target as SubMenuHelpActivity
                val scope = arg as LazyListScope
                val list = activity.menuItems
                if (list != null) {
                    scope.items(
                        list.size,
                        null,
                        IndexedContentType(list, 5),
                        composableLambdaInstance(2039820996, true, HelpItemContent(list, activity)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                return Unit
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val groups = target as ArrayList<TaxDebitInfo>
                val info = arg as TaxDebitInfo
                // Compares the id of the first order in each group's grouped list with the given
                // debt's order id.
                val orderIds = groups.map { it.grouped?.firstOrNull()?.order?.id }
                // Null ids also match: if info has no order and some group has an empty grouped
                // list, both sides are null and the result is true.
                return orderIds.contains(info.order?.id)
            }
            21 -> {
                val activity = target as OTPRequestCodeNewActivity
                val phoneNumber = arg as String
                // Rebuilds the form with the new phone number, keeps country code and accepted
                // terms, and validates again in the same atomic update.
                activity.requireViewModel().uiState.update { state ->
                    val form = OtpRequestForm(phoneNumber, state.form.countryCode, state.form.acceptedTerms)
                    state.copy(form = form, validation = OtpFormValidator.validate(form))
                }
                return Unit
            }
            22 -> {
                val activity = target as BookingAvailabilityDetailActivity
                val destination = activity.destination
                val url = arg as String?
                if (url != null && url.startsWith("http", false)) {
                    LinkOpener.getInstance().open(activity, Uri.parse(url))
                    return Unit
                }
                // The destination is stored first so that the selector's later choice and
                // openRoute below both read the same value.
                destination.value = url
                val hasWaze = PackageUtils.isInstalled(activity, "com.waze")
                val hasMaps = PackageUtils.isInstalled(activity, "com.google.android.apps.maps")
                val options = ArrayList<BasicOption>()
                if (hasMaps) {
                    options.add(BasicOption("MAPS", "Google Maps", ""))
                }
                if (hasWaze) {
                    options.add(BasicOption("WAZE", "Waze", ""))
                }
                // The chooser appears only when both apps are installed, listing Maps before Waze.
                if (hasMaps && hasWaze) {
                    val selector = activity.comboMapTypeSelectorView
                    selector.showList(null, R.layout.item_combo_basic_option, 125, options)
                    selector.showIn(activity, null)
                    AnalyticsTracker.getInstance(activity).logEvent("trace_route_button")
                } else {
                    // Otherwise the route opens at once, with MAPS when Maps is installed and WAZE
                    // in every other case.
                    activity.openRoute(destination.value, if (hasMaps) "MAPS" else "WAZE")
                }
                return Unit
            }
            23 -> {
                val activity = target as BookingDashboardActivity
                val item = arg as BookingAvailabilityItem
                val intent = Intent(activity, BookingFeatureActivity::class.java)
                intent.putExtra("TYPE", item.id)
                intent.putExtra("TITLE", item.title)
                activity.startActivity(intent)
                activity.applyForwardTransition()
                val params = Bundle()
                // A null item id is logged as a null category rather than the text "null".
                params.putString("place_category", item.id?.toString())
                params.putString("prebooking_event_name", item.title)
                AnalyticsTracker.getInstance(activity).logEvent(params, "reservation_intent")
                return Unit
            }
            24 -> {
                val activity = target as BookingEditVehicleRegistrationPlateActivity
                val vehicle = arg as Vehicle?
                val params = HashMap<String, String?>()
                // A null vehicle still sends an update, with a null registration plate.
                params["registrationPlate"] = vehicle?.registrationPlate
                // Loading is turned on before the event is posted, so the screen shows progress
                // while the update is handled elsewhere.
                activity.loading.value = true
                // The posted event is kept in requestKey, so the activity keeps a reference to
                // exactly the request it sent.
                activity.requestKey = BookingUpdateEvent(activity.bookedId, params)
                EventBus.getDefault().post(activity.requestKey)
                return Unit
            }
            25 -> {
                val activity = target as BookingFeatureActivity
                val item = arg as BookingAvailabilityItem
                activity.openAvailability(item, false)
                val params = Bundle()
                params.putString("place_category", item.type)
                params.putString("prebooking_event_name", item.title)
                AnalyticsTracker.getInstance(activity).logEvent(params, "choose_place")
                return Unit
            }
            26 -> {
                val activity = target as BookingTicketCanceledActivity
                val ticket = arg as BookedTicket?
                var extras: Bundle? = null
                if (ticket != null) {
                    extras = Bundles.withString("path", "feature")
                    // When a ticket exists, the dashboard gets a nested bundle asking it to route
                    // to the feature screen for that ticket type.
                    extras.putString("TYPE", ticket.type)
                }
                AnalyticsTracker.getInstance(activity).logEvent("new_reservation")
                val intent = Intent(activity, BookingDashboardActivity::class.java)
                // Clearing the task makes the dashboard the only screen left, so back does not
                // return to the canceled ticket.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (extras != null) {
                    intent.putExtra("routeNotification", extras)
                }
                activity.startActivity(intent)
                activity.applyExitAnimation()
                return Unit
            }
            27 -> {
                (target as BookingUserActivity).openTicket(arg as Booked?)
                return Unit
            }
            28 -> {
                val processing = target as InsurerProcessing?
                val scope = arg as LazyListScope
                // Header and processing content are always added, even when processing is null;
                // only the banner depends on it.
                scope.item(content = ProcessingComposables.header as @Composable LazyItemScope.() -> Unit)
                scope.item(content = composableLambdaInstance(383942534, true, ProcessingContent(processing, 1)) as @Composable LazyItemScope.() -> Unit)
                if (processing != null) {
                    val contractingDetails = processing.contractingDetails
                    // The banner row is added only when the processing has contracting details.
                    if (contractingDetails != null) {
                        scope.item(
                            content = composableLambdaInstance(-494974710, true, BannerContent(contractingDetails, 8)) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onChanged = target as Function2<String, String, Unit>?
                val input = arg as String
                // Forwards the raw input tagged as "ZIPCODE" and returns the callback's result, or
                // null when no callback was captured.
                return onChanged?.invoke(input, "ZIPCODE")
            }
        }
    }
}
