/*
 * Routes callbacks from many listener interfaces to a host object held by a single class. Each
 * instance stores a `host` and a `kind` fixed by one of its constructors. Every callback casts
 * `host` to the type it needs and forwards the work. The work is things like starting screens,
 * posting request events on the default EventBus, logging analytics or completing futures. `kind`
 * picks the host type in the callbacks that several hosts share. So an instance must only be
 * registered for callbacks that match the host and kind it was built with.
 */
package app.dispatch2

import app.clicks.ItemClickListener
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.l1_2
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.EstaparPayTicketReceiptActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity
import br.com.dormerix.zonaazul.activity.PaymentMethodsEditActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.view.SearchTextView
import br.com.jalravo.ssa.R
import browser.LinkOpener
import org.greenrobot.eventbus.EventBus
import checkout.CheckoutListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import crash.ReportController
import crash.StartupTask
import eventlog.EventLogger
import com.google.common.util.concurrent.FutureCallback
import input.EditTextHelper
import app.support.wrapper.ComponentHolder
import measurement.EventReceiver
import androidx.appcompat.view.menu.MenuBuilder as OptionsMenu
import menu.OptionsMenuCallback
import app.events.DeleteAccountRequestEvent
import app.events.CancelTagEvent
import requests.DeletePaymentMethodEvent
import requests.GenerateBankSlipEvent
import app.events.VehicleLookupResult
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import payments.PaymentOptionClickListener
import payments.PaymentSheetListener
import purchases.AutoLogging
import task.TaskRunner
import app.ui2.ViewDismissCallback
import app.ui2.DismissListener
import app.ui2.SearchListener
import app.ui2.VehicleSelectListener
import app.ui2.StringValidator
import hits.BookingAvailabilityItems
import hits.ImageSheetClick
import hits.RetrieveMessageClickListener
import safety.CrashGuard
import activity.base.BaseActivity
import activity.base.BaseActivity4
import activity.base.BaseVehicleTaxesActivity
import settings.AppSettings
import app.sheets.Dismissable
import app.sheets.RegularizeListener
import app.sheets.CancelSheetListener
import app.sheets.BottomSheetLayout
import app.sheets.SheetCallback2
import app.sheets.SheetListener
import booking.compose.BundleUtils
import app.checkout.TagOrigin as TagPage
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.dispatch.AnalyticsTracker
import tracking.AnalyticsProvider

/**
 * In the shared callbacks, kind 15 targets ActivationDetailActivity and 17 targets BaseActivity.
 * Kind 7 targets InsurerFormActivity in onDismiss, and 23 targets PaymentMethodsEditActivity in
 * onItemClick. Every other value falls through to each `when`'s default host.
 */
class ActionDispatcher :
    PaymentOptionClickListener, CheckoutListener, AnalyticsProvider, l1_2, OptionsMenuCallback, DismissListener,
    ViewDismissCallback, SuccessContinuation<Any?, Any?>, FutureCallback<Any?>, VehicleSelectListener, SheetListener, PaymentSheetListener,
    StringValidator, Dismissable, RegularizeListener, ItemClickListener, SheetCallback2,
    SearchListener, CancelSheetListener {
    /**
     * Set once by a constructor and only read in `when` branches. An unlisted value is not an
     * error; it selects the default branch of whichever callback runs.
     */
    @JvmField
    val kind: Int

    /**
     * Typed as Any, so a wrong host is not caught when the object is built. It fails with
     * ClassCastException only when a callback casts it.
     */
    @JvmField
    val host: Any

    /**
     * The logging callbacks (logSpentCredits, logPurchase, onStoreClick and others) cast host to
     * ComponentHolder and its target to EventLogger, so they expect an instance built here.
     */
    constructor(context: Context) {
        kind = 2
        host = ComponentHolder(context)
    }

    /**
     * The caller must pair `kind` with a host of the matching type; no check is made here.
     */
    constructor(host: Any, kind: Int) {
        this.kind = kind
        this.host = host
    }

    /**
     * `this` is handed out while `host` is still unassigned; `kind` is already 14 at that point.
     */
    constructor() {
        kind = 14
        host = com.google.firebase.messaging.r_2(this)
    }

    /**
     * Wraps the given EditText in an EditTextHelper and uses kind 0.
     */
    constructor(text: EditText) {
        kind = 0
        host = EditTextHelper(text)
    }

    /**
     * Queries shorter than two characters are searched only when the activity allows short
     * queries. Otherwise the list is emptied and the empty view hidden. For example, "a" clears
     * the results, while "ab" triggers a search.
     */
    override fun showError(errorMessage: String) {
        val activity = host as VehicleSearchModelActivity
        if (activity.allowShortQuery || errorMessage.length >= 2) {
            activity.search(errorMessage)
        } else {
            activity.adapter.setItems(null)
            activity.binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Focus is cleared before the keyboard is hidden. The `!!` throws if the input method service
     * is unavailable.
     */
    override fun clearResults() {
        val activity = host as VehicleSearchModelActivity
        activity.binding.searchView.clearFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(activity.binding.root.windowToken, 0)
    }

    /**
     * Does nothing when no quote sheet is loaded or the fee view is absent.
     */
    override fun onShowPaymentOptions() {
        val activity = host as BaseVehicleTaxesActivity
        val sheet = activity.quoteSheet
        if (sheet != null) activity.feeInfoView?.showQuote(sheet)
    }

    /**
     * Options from vehicleTaxes win over those from checkout. The sheet opens only when both a
     * list and a sheet exist, and `taxType!!` throws if the tax type is unset at that point.
     */
    override fun onPaymentOptionsLoaded() {
        val activity = host as BaseVehicleTaxesActivity
        val paymentOptionList: List<PaymentOption>? =
            activity.vehicleTaxes?.paymentOptions ?: activity.checkout?.paymentOptions
        val optionsSheet = activity.paymentOptionsSheet
        if (paymentOptionList != null && optionsSheet != null) optionsSheet.show(
            activity,
            paymentOptionList,
            activity.taxType!!
        )
    }

    /**
     * The option is not acted on here. It is wrapped in a TaskRunner and scheduled through
     * DelayUtils.runDelayed, so the selection is handled after the call returns.
     */
    override fun onPaymentOptionClick(paymentOption: PaymentOption) {
        val activity = host as BaseVehicleTaxesActivity
        br.com.dormerix.zonaazul.utils.DelayUtils.runDelayed(
            activity,
            TaskRunner(25, activity, paymentOption),
            300,
            false
        )
    }

    /**
     * Records the chosen option and logs finish_payment_flow first. BANKSLIP and PIX then open
     * their dedicated screen and log a generation event. Every other type either opens the
     * installment drawer or starts checkout, and returns before that second event.
     */
    override fun onPaymentFinished(paymentOption: PaymentOption?) {
        val activity = host as BaseVehicleTaxesActivity
        activity.paymentOption = paymentOption
        activity.paymentFinished = true
        val bundle = Bundle()
        bundle.putString("event_parameter_1", "total_debits: " + activity.totalDebits)
        bundle.putString("event_parameter_2", activity.taxType?.uppercase(Locale.ROOT))
        AnalyticsTracker.getInstance(activity).logEvent(bundle, "finish_payment_flow")
        // A null option or null type becomes "" and takes the else branch. There
        // activity.paymentOption is null, so no installments exist and startCheckout(null) is
        // called.
        val eventType = paymentOption?.paymentType ?: ""
        if (eventType == "BANKSLIP" || eventType == "PIX") {
            if (paymentOption != null && paymentOption.paymentType != null) {
                val request = TaxOrderRequest()
                var intent: Intent? = null
                // Only the two literal types map to a screen, so `intent` stays null for anything
                // else and nothing is launched.
                when (paymentOption.paymentType) {
                    "BANKSLIP" -> intent = Intent(activity, BankSlipActivity::class.java)
                    "PIX" -> intent = Intent(activity, PixPaymentActivity::class.java)
                }
                if (intent != null) {
                    request.registrationPlate = activity.vehicle?.registrationPlate
                    request.registrationCode = activity.vehicle?.renavam
                    request.state = activity.vehicle?.state
                    request.paymentType = paymentOption.paymentType
                    request.subtotal = paymentOption.subtotal
                    request.redeemCode = paymentOption.redeem?.code
                    val total = paymentOption.total
                    val displayTotal = paymentOption.totalDisplay
                    val currency = activity.taxType?.uppercase(Locale.ROOT)
                    // The order carries the option's total and display total, with the upper-cased
                    // tax type passed in the last slot.
                    val productOrder = BaseActivity4.createProductOrder(null, null, total, displayTotal, currency)
                    // Ids come either from the single vehicleTaxes entry or, when that is null,
                    // from every checkout item. Only ids above zero are kept. For example, item
                    // ids [5, null, 0, 9] give [5, 9].
                    val idList = ArrayList<Long>()
                    val vehicleTaxes = activity.vehicleTaxes
                    if (vehicleTaxes == null) {
                        val items = activity.checkout?.items
                        if (items != null) {
                            for (taxes in items) {
                                val id = taxes.id ?: 0L
                                if (id > 0L) idList.add(id)
                            }
                        }
                    } else {
                        val id = vehicleTaxes.id
                        if (id != null) idList.add(id.toLong())
                    }
                    request.id = idList
                    request.ticketId = activity.ticketId
                    request.document = activity.document
                    request.poll = activity.pollAnswers
                    // The launched screen receives the order, the tax request, the
                    // autoAsyncPayment flag set to true, the quota title, the vehicle and the
                    // upper-cased tax type.
                    intent.putExtra("productOrder", productOrder)
                    intent.putExtra("taxOrderRequest", request)
                    intent.putExtra("autoAsyncPayment", true)
                    intent.putExtra("quotaType", activity.vehicleTaxes?.title)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    intent.putExtra(
                        "paymentType",
                        activity.taxType?.uppercase(Locale.ROOT)
                    )
                    // Launched for a result, so the outcome returns to the activity's
                    // onActivityResult under request code 321.
                    activity.startActivityForResult(intent, 321)
                    activity.applyForwardTransition()
                }
            }
        } else {
            // The activity's paymentOption was set to paymentOption above, so these are the same
            // installments. When any exist, the drawer opens and continuePayment is not called
            // here.
            val monthlyPayments = activity.paymentOption?.monthlyPayments
            // The adapter's current selection is passed back in, so reopening the drawer keeps the
            // installment chosen earlier.
            if (monthlyPayments != null && !monthlyPayments.isEmpty()) {
                activity.installmentOptionsAdapter?.items = activity.paymentOption?.monthlyPayments
                activity.installmentOptionsAdapter?.showIn(
                    activity,
                    activity.installmentOptionsAdapter?.selected
                )
                return
            }
            activity.startCheckout(paymentOption)
            return
        }
        // Reached only for BANKSLIP and PIX. The event name is generate_pix for PIX and
        // generate_boleto otherwise, with an empty third parameter.
        val bundle1 = Bundle()
        bundle1.putString("event_parameter_1", activity.taxType)
        bundle1.putString("event_parameter_2", activity.vehicle?.registrationPlate)
        bundle1.putString("event_parameter_3", "")
        val event = if (paymentOption?.paymentType == "PIX") "generate_pix" else "generate_boleto"
        AnalyticsTracker.getInstance(activity).logEvent(bundle1, event)
    }

    /**
     * Drops the cached request and installment choice and sets shouldReload, so the next load
     * starts the payment flow fresh.
     */
    override fun resetPaymentState() {
        val activity = host as BaseVehicleTaxesActivity
        activity.cachedRequest = null
        activity.installmentOptionsAdapter?.selected = null
        activity.shouldReload = true
    }

    /**
     * Forwards a failed future to the wrapped completer.
     */
    override fun onFailure(e: Throwable) {
        (host as CallbackToFutureAdapter.Completer<Any?>).setException(e)
    }

    /**
     * If setting the value throws, the same completer is failed with that error instead of letting
     * it escape the callback.
     */
    override fun onSuccess(any: Any?) {
        val connection = host as CallbackToFutureAdapter.Completer<Any?>
        try {
            connection.set(any)
        } catch (e: Throwable) {
            connection.setException(e)
        }
    }

    /**
     * Intentionally empty: hints are ignored.
     */
    override fun showHint(message: String) {}
    /**
     * Kind 15 and 17 pick their hosts; any other kind assumes a TrafficRestrictionActivity host.
     */
    override fun onAddVehicle() {
        when (kind) {
            15 -> (host as ActivationDetailActivity).addVehicle()
            17-> (host as BaseActivity).addVehicle()
            else -> (host as TrafficRestrictionActivity).addVehicle()
        }
    }

    override fun onVehicleSelected(id: Long?) {
        when (kind) {
            15 -> (host as ActivationDetailActivity).selectVehicle(id)
            17-> (host as BaseActivity).selectVehicle(id)
            else -> (host as TrafficRestrictionActivity).selectVehicle(id)
        }
    }

    /**
     * After storing the vehicle, BaseActivity refreshes its vehicle view and
     * TrafficRestrictionActivity reloads its restrictions. The activation screen handles the
     * vehicle itself.
     */
    override fun onVehicleChosen(vehicle: Vehicle) {
        when (kind) {
            15 -> {
                val activation = host as ActivationDetailActivity
                activation.onVehicleSelected(vehicle)
            }
            17-> {
                val activity = host as BaseActivity
                activity.vehicle = vehicle
                activity.refreshVehicle()
            }
            else -> {
                val activity = host as TrafficRestrictionActivity
                activity.vehicle = vehicle
                activity.loadRestrictions()
            }
        }
    }

    override fun onTagSelected(value: String?) {}
    /**
     * Four keys are handled on the dashboard directly and return. Any other non-null key falls
     * through to open a web form with the key as the `action` parameter. A null item or key does
     * nothing.
     */
    fun onTagActionSelected(`object`: KeyValue?) {
        val act = host as TagDashboardActivity
        if (`object` == null || `object`.key == null) return
        when (`object`.key) {
            "ACTIVATE_TAG" -> {
                act.activateTag()
                return
            }

            "TAG_IMPROPER_BILLING" -> {
                act.openImproperBilling(null, true, true)
                return
            }

            "REQUEST_TAG" -> {
                val url = TagPage.TAG_REQUEST.value
                // The screen holds the dashboard it shows in dashboardState.
                act.openTagRequest(act.dashboardState.value.dashboard, url, null)
                return
            }

            "TAG_TERMS" -> {
                val dashboard = act.dashboardState.value.dashboard
                // The terms link opens only when a dashboard and its terms URL are both present.
                if (dashboard != null && dashboard.termsUrl != null) LinkOpener.getInstance()
                    .open(act, Uri.parse(dashboard.termsUrl))
                return
            }

            else -> {}
        }
        // A missing remote string becomes "", which yields just "?action=…".
        val url = ViewUtils.getRemoteString("tag_actions_url") ?: ""
        // typeform links take their parameters after '#'
        val fragment = if (url.contains("typeform")) "#" else "?"
        // Existing query strings get "&", typeform links get "#", and other links get "?".
        // TAG_OTHER is sent as TAG_PROBLEM. For example, a base with "?x=1" and key ACTIVATE_X
        // becomes "…?x=1&action=ACTIVATE_X".
        val customerUrl = url + (if (url.contains("?")) "&" else fragment) +
            "action=" + (if (`object`.key == "TAG_OTHER") "TAG_PROBLEM" else `object`.key)
        val integrationIntent = Intent(act, WebViewActivity::class.java)
        integrationIntent.putExtra("title", act.getString(R.string.menu_product_tag))
        integrationIntent.putExtra("url", customerUrl)
        integrationIntent.putExtra("forceFirstName", true)
        act.startActivity(integrationIntent)
        act.applyForwardTransition()
    }

    /**
     * Logs nps_click_store with the store source. The `!!` throws if the holder's target is null.
     */
    override fun onStoreClick(str: String?) {
        val bundle = BundleUtils.of("source", str)
        val rawLogger = (host as ComponentHolder).target
        val logger = rawLogger as EventLogger?
        logger!!.logEvent(bundle, "nps_click_store")
    }

    /**
     * Both handled states set loading to true before posting. The request is stored on the
     * activity and then posted on the default EventBus. Any other state does nothing and leaves
     * loading untouched.
     */
    fun onTagRequest(state: String, cancelTagRequest: CancelTagRequest?) {
        val act = host as TagDashboardActivity
        val vehicleState = act.selectedVehicle
        val viewStateState = act.loading
        if (state == "CHANGE") {
            viewStateState.value = true
            val newRegistration = VehicleBody()
            // The plate sent in the change request is the selected vehicle's plate passed through
            // formatPlate.
            newRegistration.registrationPlate =
                CurrencyFormatter.formatPlate(vehicleState.value?.registrationPlate)
            act.changeVehicleRequest = VehicleLookupResult(vehicleState.value?.id, newRegistration)
            EventBus.getDefault().post(act.changeVehicleRequest)
        } else if (state == "CANCEL") {
            viewStateState.value = true
            act.cancelRequest = CancelTagEvent(cancelTagRequest)
            EventBus.getDefault().post(act.cancelRequest)
        }
    }

    /**
     * The loader is shown before the request is posted. The address analytics event is logged only
     * for the IPVA, FINES and LICENSING tax types.
     */
    fun onGenerateBoleto() {
        val act = host as BankSlipActivity
        act.binding.loader.show()
        act.bankSlipRequest = GenerateBankSlipEvent()
        EventBus.getDefault().post(act.bankSlipRequest)
        if (act.taxType == "IPVA" || act.taxType == "FINES" || act.taxType == "LICENSING") {
            val bundle = Bundle()
            bundle.putString("event_parameter_1", act.taxType)
            bundle.putString("event_parameter_2", act.vehicle?.registrationPlate)
            bundle.putString("event_parameter_3", "")
            AnalyticsTracker.getInstance(act).logEvent(bundle, "generate_boleto_address")
        }
    }

    /**
     * The keyboard is hidden only when the document is valid, so an invalid entry keeps the
     * keyboard open for correction. The result is DialogHelper's verdict unchanged.
     */
    override fun validate(type: String?, document: String?): Boolean {
        val act = host as CreatePaymentMethodActivity
        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val valid = DialogHelper.isValidDocument(document)
        if (valid) imm!!.hideSoftInputFromWindow(act.documentInput.windowToken, 0)
        return valid
    }

    /**
     * Kind 7 returns RESULT_OK together with the activity's own launch intent and plays the exit
     * animation. Every other kind finishes a MicroInsuranceActivity with RESULT_OK alone.
     */
    override fun onDismiss() {
        when (kind) {
            7 -> {
                val activity = host as InsurerFormActivity
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
                activity.applyExitAnimation()
            }
            else -> {
                val activity = host as MicroInsuranceActivity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }

    }

    /**
     * Only a confirmed dismissal starts deletion. Loading is turned on before the delete request
     * is stored and posted.
     */
    override fun onDismiss3(confirmed: Boolean) {
        val activity = host as AccountUserEditActivity
        if (confirmed) {
            activity.loadingState.value = true
            activity.deleteAccountDialog = DeleteAccountRequestEvent()
            EventBus.getDefault().post(activity.deleteAccountDialog)
        }
    }

    /**
     * Opens the receipt's invoice link when one exists; otherwise dismissing does nothing.
     */
    override fun dismiss() {
        val activity = host as EstaparPayTicketReceiptActivity
        val invoiceUrl = activity.receipt?.invoiceInfo?.invoiceUrl
        if (invoiceUrl != null) {
            LinkOpener.getInstance().open(activity, Uri.parse(invoiceUrl))
        }
    }

    /**
     * Forwards to the search view's listener, if one is set, so its results are cleared.
     */
    override fun onDismiss4() {
        val textView = host as SearchTextView
        if (textView.listener != null) {
            textView.listener!!.clearResults()
        }
    }

    /**
     * Only kind 17 reacts; every other kind returns without touching the host.
     */
    override fun onDismiss2() {
        when (kind) {
            15 -> return
            17 -> (host as BaseActivity).handleDismiss()
            else -> return
        }
    }

    override fun onConfirm() {}
    /**
     * Logs a value event whose value is the spent credit amount, with content id CAD and type
     * product.
     */
    override fun logSpentCredits(credits: Double) {
        val parameters = Bundle()
        parameters.putString("fb_content_id", "CAD")
        parameters.putString("fb_content_type", "product")
        val logger = (host as ComponentHolder).target as EventLogger?
        logger!!.logValueEvent("fb_mobile_spent_credits", credits, parameters)
    }

    /**
     * Booleans are sent as 1 or 0, and the currency is always BRL. The total price is the event's
     * value.
     */
    override fun logCheckoutInitiated(
        checkoutQty: Int, paymentInfoAvail: Boolean,
        totalPrice: Double
    ) {
        val parameters = Bundle()
        parameters.putString("fb_content_id", "CAD")
        parameters.putString("fb_content_type", "product")
        parameters.putInt("fb_num_items", checkoutQty)
        parameters.putInt("fb_payment_info_available", if (paymentInfoAvail) 1 else 0)
        parameters.putString("fb_currency", "BRL")
        val logger = (host as ComponentHolder).target as EventLogger?
        logger!!.logValueEvent("fb_mobile_initiated_checkout", totalPrice, parameters)
    }

    /**
     * A RemoteException from the receiver is caught and passed to a helper rather than thrown back
     * to the caller.
     */
    override fun onPostMessage(i: Long, bundle: Bundle?, str: String?, str2: String?) {
        try {
            (host as EventReceiver).onEvent(i, bundle, str, str2)
        } catch (e: RemoteException) {
            com.google.android.libraries.places.internal.a_2.m(e)
        }
    }

    /**
     * A permanently failed hit is deleted at once by its id as a string.
     */
    fun onHitPermanentFailure(hitEvent: RetrieveMessageClickListener) {
        val hitId = hitEvent.hitId
        val service = host as BookingAvailabilityItems
        service.deleteHits(arrayOf(hitId.toString()))
        ImageSheetClick.verbose("Permanent failure dispatching hitId: $hitId")
    }

    /**
     * A stored first-dispatch time of 0 means none was recorded yet, so this retry records the
     * current time instead of checking age. For example, with a first send at T, a retry at T+3h
     * keeps the hit, while a retry at T+5h deletes it.
     */
    fun onHitDispatchRetry(hitEvent: RetrieveMessageClickListener) {
        val firstDispatchTime = hitEvent.firstDispatchTime
        val hitId = hitEvent.hitId
        val service = host as BookingAvailabilityItems
        if (firstDispatchTime != 0L) {
            // hits that keep failing for four hours are dropped
            val giveUpTime = firstDispatchTime + 14400000L
            val timeNow = System.currentTimeMillis()
            if (giveUpTime < timeNow) {
                service.deleteHits(arrayOf(hitId.toString()))
                ImageSheetClick.verbose("Giving up on failed hitId: $hitId")
            }
        } else {
            val timeNow = System.currentTimeMillis()
            val db: SQLiteDatabase? = service.openDatabase("Error opening database for getNumStoredHits.")
            // Without a database the time is not recorded and the hit is left as it is.
            if (db == null) return
            val update = ContentValues()
            update.put("hit_first_send_time", timeNow)
            // If the timestamp cannot be written, the hit is deleted rather than kept without a
            // start time.
            try {
                db.update("gtm_hits", update, "hit_id=?", arrayOf(hitId.toString()))
            } catch (e: SQLiteException) {
                ImageSheetClick.warning(
                    "Error setting HIT_FIRST_DISPATCH_TIME for hitId $hitId: " + e.message
                )
                service.deleteHits(arrayOf(hitId.toString()))
            }
        }
    }

    /**
     * Success is sent as 1 or 0 along with the payment type as content type.
     */
    override fun onPaymentMethodAdded(type: String?, success: Boolean) {
        val parameters = Bundle()
        parameters.putInt("fb_success", if (success) 1 else 0)
        parameters.putString("fb_content_type", type)
        val logger = (host as ComponentHolder).target as EventLogger?
        logger!!.logEvent(parameters, "fb_mobile_add_payment_info")
    }

    /**
     * With a login type, the event is logged directly with that method. Without one, the event is
     * logged with no parameters, skipped when CrashGuard lists the logger as disabled, and any
     * throw is handed to CrashGuard.handle.
     */
    override fun logRegistrationEvent(loginType: String?) {
        if (loginType != null) {
            val parameters = BundleUtils.of("fb_registration_method", loginType)
            val rawLogger = (host as ComponentHolder).target
            val logger = rawLogger as EventLogger?
            logger!!.logEvent(parameters, "fb_mobile_complete_registration")
        } else {
            val logger = (host as ComponentHolder).target as EventLogger
            if (CrashGuard.disabled.contains(logger)) return
            try {
                logger.logEvent(null, "fb_mobile_complete_registration")
            } catch (e: Throwable) {
                CrashGuard.handle(e, logger)
            }
        }
    }

    override fun logPurchase(
        ctx: Context,
        prodId: ProductOrder?,
        price: Float?,
        history: Long?,
        id: String,
        category: String,
        brand: String,
        step: String,
        paymentType: String,
        prodName: String,
        cpf: String,
        carPlate: String,
        voucherCode: String,
        user: String
    ) {
        // The item count defaults to 1 without an order. Three purchase ids collapse to CAD, and
        // any other id is kept.
        val contentId = prodId?.units ?: 1
        val iD = if (id == "CAD" || id == "ATIVACAO+COMPRA" || id == "EXTENSÃO+COMPRA") "CAD" else id
        // Price falls back to the order total and then to 0. For example, a null price with an
        // order total of 12.5 logs 12.5.
        val thePrice = price ?: prodId?.total ?: 0.0f
        val parameters = Bundle()
        parameters.putString("fb_content_id", iD)
        parameters.putString("fb_content_type", "product")
        parameters.putInt("fb_num_items", contentId)
        val holder = host as ComponentHolder
        val decimal = BigDecimal(thePrice.toDouble())
        val currency = Currency.getInstance("BRL")
        val logger = holder.target as EventLogger
        // A logger that CrashGuard has disabled is skipped, so nothing is logged.
        if (CrashGuard.disabled.contains(logger)) return
        try {
            // Only warns about possible duplicates; the purchase is still logged afterwards.
            if (AutoLogging.isEnabled()) {
                Log.w(
                    EventLogger.TAG,
                    "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                )
            }
            logger.logPurchase(decimal, currency, parameters, false)
        } catch (e: Throwable) {
            CrashGuard.handle(e, logger)
        }
    }

    /**
     * Empties the results and puts focus back in the input if the search view lost it. The
     * keyboard is then shown for the input.
     */
    override fun onSearchCleared() {
        val act = host as VehicleSearchModelActivity
        act.adapter.setItems(null)
        if (!act.binding.searchView.hasFocus()) act.binding.searchView.getInputText().requestFocus()
        act.showKeyboard(act.binding.searchView.getInputText())
    }

    /**
     * These analytics callbacks are implemented as no-ops.
     */
    override fun onMapEvent(activity: Activity, name: String?, params: HashMap<*, *>?) {}
    override fun onStringPair(str: String?, str2: String?) {}
    override fun onActivityAction(activity: Activity, target: String?) {}
    override fun onTrackEvent(
        name: String?,
        params: String?,
        data: String?,
        value: String?,
        queue: Boolean
    ) {
    }

    override fun onBundleEvent(bundle: Bundle, currency: String?) {}
    /**
     * When the overflow menu is already showing, the panel is closed, so a second open request
     * shuts it. Otherwise the menu opens only if onPreparePanel returns true.
     */
    override fun onMenuOpened(menu: OptionsMenu?) {
        val act = host as androidx.appcompat.app.b_2
        val actionBar = act.a
        val window = act.b
        if (actionBar!!.a.isOverflowMenuShowing()) {
            // 108 is the support action bar feature id
            window!!.onPanelClosed(
                108,
                menu
            )
        } else {
            if (window!!.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                window.onMenuOpened(108, menu)
            }
        }
    }

    /**
     * Returns false, so item clicks are never consumed here.
     */
    override fun onMenuItemClick(menu: OptionsMenu?, menuItem: MenuItem?): Boolean = false
    /**
     * The message is treated as a URI and opened through LinkOpener.
     */
    override fun onText(message: String?) {
        val act = host as ProductListActivity
        LinkOpener.getInstance().open(act, Uri.parse(message))
    }

    /**
     * Turning the toggle on replaces the query with one for the selected product's credit payment
     * types and wallet. It then switches flowType to PAYMENT_TYPES and reloads. Turning it off
     * requests the product list again.
     */
    override fun onToggle(toggleValue: Boolean) {
        val act = host as ProductListActivity
        if (toggleValue) {
            act.queryBundle = Bundle()
            act.queryBundle.putString("query", "productId=" + act.selectedProduct?.id + "&paymentType=CREDIT&wallet=GOOGLEPAY")
            act.flowType = "PAYMENT_TYPES"
            act.loadData(true)
        } else {
            act.requestProducts()
        }
    }

    /**
     * For kind 23, only the delete button reacts; clicks on other views return without effect.
     * Every other kind treats the click as choosing a card.
     */
    override fun onItemClick(view: View, item: Any?, key: Int) {
        when (kind) {
            23 -> {
                val paymentMethod = item as PaymentMethod?
                val act = host as PaymentMethodsEditActivity
                when (view!!.id) {
                    R.id.delete_button -> {
                        // The `!!` throws if the clicked item is null.
                        val id = paymentMethod!!.id
                        val request = DeletePaymentMethodEvent()
                        request.paymentMethodId = id
                        // The request is kept on the activity before posting, then the loader is
                        // shown and a delete click is logged against the screen name.
                        act.deleteRequest = request
                        EventBus.getDefault().post(act.deleteRequest)
                        act.binding.loader.show()
                        AnalyticsTracker.getInstance(act)
                        .logEvent(
                            act.screenName,
                            "botao",
                            "click",
                            "deletar",
                            null,
                            false
                        )
                    }
                }
                return
            }

            else -> {
                val method = item as PaymentMethod?
                val activity = host as SelectPaymentCardActivity
                // The selection is stored and redrawn, and the confirm button is enabled after any
                // click.
                activity.selectedMethod = method
                activity.updateSelection()
                BaseActivity4.setButtonEnabled(
                    activity.binding.confirmButton,
                    true
                )
            }
        }

    }

    /**
     * With null settings, cached reports are not sent and the task still completes with null.
     * Otherwise the controller's state is checked, cached reports are uploaded on its background
     * executor and reportActionProvided is completed before returning.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings: AppSettings? = result as AppSettings?
        val act = host as StartupTask
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller: ReportController = act.controller as ReportController
        ReportController.checkState(controller)
        controller.reportUploader.upload(null, controller.executors.background)
        controller.reportActionProvided.complete(null)
        return Tasks.forResult(null)
    }
}
