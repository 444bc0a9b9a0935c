/*
 * Implements many unrelated callback interfaces in one class, with the integer kind chosen at
 * construction and the untyped target deciding which object each callback acts on. Most callbacks
 * cast target to the one type they expect, so a callback whose expected type does not match the
 * current target fails at the cast. Callbacks shared by several screens (vehicle selection, adding
 * a vehicle, dismissal, retry) switch on kind to choose the cast, while the rest assume a single
 * target type and ignore kind. Kind is fixed once, but target is public and mutable and is read
 * again on every call.
 */
package callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View

import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.EstaparDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.SearchAddressActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingFeatureActivity
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.FineAppealOrderBody
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.MicroInsuranceBanner
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TollPlanner
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehiclePriceBody
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.ssa.R

import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputEditText

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeoutException

import java.util.Objects as NullCheck
import util.StateCheck
import util.TaskResults
import util.ThreadCheck

import app.core5.UserSession
import app.dispatch.AnalyticsTracker
import activity.base.BaseActivity4

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class SwitchDelegate : sheets.SearchResultsListener, adsutil.CustomEvaluator, futures.ResultResolver, app.clicks.ItemClickListener,
    components.VehicleSelectorListener, app.sheets.DismissListener, app.ui2.ErrorDialogListener, components.ComparableClickListener,
    payments.PaymentOptionListener, com.squareup.picasso.h_2, sheets.QuoteSheetListener, components.BannerDismissListener,
    handlers.CrashListener, sheets.FinesOptionsListener, components.SelectionResetListener, tasks.ClientCall,
    listeners.CancelListener, androidx.appcompat.widget.k2_2, components.SearchClearListener, providers.ValueProvider,
    app.ui2.VehicleEventListener, app.ui2.NavHostComposables {

    /**
     * Read by the constructor, onVehicleSelectorDismissed, dismiss, onVehicleSelected,
     * onAddVehicle, onVehicleChosen and retry; every other callback ignores it.
     */
    @JvmField
    val kind: Int

    /**
     * Object the callbacks operate on. It can be replaced from outside after construction, and
     * each callback sees whatever value it holds at call time.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 starts with no target and kind 6 with a fresh ValueHolder. Every other kind keeps
        // the null initializer until target is set from outside.
        when (kind) {
            1 -> target = null
            6 -> target = holders.ValueHolder()
        }
    }

    /**
     * Builds the kind-7 delegate whose target is the text format; executeRequest later casts
     * target back to it to reach its serializer module.
     */
    constructor(converterBase: converter.ConverterBase, format: jsonformat.TextFormat) {
        kind = 7
        target = format
    }

    /**
     * General form. Note the argument order: target comes first and kind second, the reverse of
     * the single-argument constructor's meaning.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun noOpFirst() {}

    private fun noOpSecond() {}

    private fun noOpThird() {}

    private fun noOpFourth() {}

    /**
     * Treats the message as a new query. Unless the activity has locked its search, the search box
     * is reset first, and then the view model searches with the flag true.
     */
    override fun error(message: String?) {
        val addressActivity = target as SearchAddressActivity
        if (!addressActivity.searchLocked) {
            addressActivity.searchLayout.searchBox.reset()
        }
        addressActivity.searchViewModel.search(message, true)
    }

    override fun clearResults() {
    }

    /**
     * Logs the click with a 1-based label, so position 0 is logged as "1". It then opens the route
     * detail with the clicked planner, the activity's address list and its toll tag dashboard,
     * which is wrapped in a bundle under "bundleExtra". The detail is started for result with
     * request code 101, so the activity must match that code when the result returns.
     */
    override fun onItemClick(itemView: View?, item: Any?, position: Int) {
        val tollPlanner = item as TollPlanner
        val activity = target as TollPlannerRouteActivity
        AnalyticsTracker.getInstance(activity).logEvent(
            AnalyticsTracker.buildScreenName(null, R.string.screen_toll_routes, activity), "toll", "click", Integer.toString(position + 1), null, false)
        val intent = Intent(activity, TollPlannerRouteDetailActivity::class.java)
        intent.putExtra("tollPlanner", tollPlanner)
        intent.putExtra("addressList", activity.addressList)
        val bundle = Bundle()
        bundle.putParcelable("tollTagDashboard", activity.tollTagDashboard)
        intent.putExtra("bundleExtra", bundle)
        activity.startActivityForResult(intent, 101)
        activity.applyForwardTransition()
    }

    override fun onVehicleSelectorDismissed() {
        // Kinds 8, 13 and 15 track nothing. Kind 22 is a VehicleTaxesDashboardActivity target, and
        // any kind not listed is treated as a BookingFeatureActivity target.
        when (kind) {
            8 -> {
            }
            11 -> {
                val activity: BaseActivity4 = target as base.VehicleDashboardActivity
                AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.screenName)
            }
            13, 15 -> {
            }
            22 -> {
                val activity: BaseActivity4 = target as VehicleTaxesDashboardActivity
                AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.screenName)
            }
            else -> {
                val activity: BaseActivity4 = target as BookingFeatureActivity
                AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.screenName)
            }
        }
    }

    override fun showHint(message: String?) {
    }

    /**
     * Passes the state check the condition that no completer is set yet, together with the message
     * that the result can only be set once. It then stores the completer on the chained future and
     * returns a descriptive tag string that embeds the future.
     */
    override fun attachCompleter(completer: futures.ResultCompleter?): Any? {
        val future = target as chains.ChainedFuture
        StateCheck.check("The result can only set once!", future.completer == null)
        future.completer = completer
        return "FutureChain[$future]"
    }

    /**
     * Hides the PDF loading view, just as onSuccess does.
     */
    override fun a() {
        val binding = (target as PDFRendererActivity).binding
        binding.loadingView.hide()
    }

    /**
     * Sends the ready-to-pay request as a one-way binder call. The parcel carries the interface
     * token, the request, the client's request bundle and the callback binder, in that order, and
     * the receiving side must read them in that same order. The answer arrives later through the
     * callback into the completion source. If the transaction throws RemoteException, the source
     * instead receives RESULT_INTERNAL_ERROR.
     */
    override fun accept(client: Any?, source: Any?) {
        val taskSource = source as tasks.CompletionSource
        val walletClient = client as wallet.WalletServiceClient
        val request = target as walletmodel.ReadyToPayRequest
        val callback = wallet.ReadyCallback(0, taskSource)
        try {
            val service: com.google.android.gms.internal.measurement.y_2 = walletClient.service() as wallet.WalletService
            val bundle = walletClient.requestBundle()
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken(service.f)
            parcels.ParcelWriter.write(parcel, request)
            parcels.ParcelWriter.write(parcel, bundle)
            parcel.writeStrongBinder(callback)
            // The parcel is recycled in finally, so it goes back to the pool even when transact
            // throws.
            try {
                service.e.transact(14, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
            TaskResults.setResult(Status.RESULT_INTERNAL_ERROR, false, callback.taskSource)
        }
    }

    /**
     * Forwards to the host's evaluator proxy and logs any RemoteException instead of rethrowing
     * it. Either way it returns null, and the proxy's return value is not passed on.
     */
    override fun evaluate(name: String?, params: HashMap<*, *>?): Any? {
        try {
            (target as adsutil.EvaluatorHost).evaluatorProxy.evaluate(name, params)
        } catch (e: RemoteException) {
            adsutil.AdLog.error("Error calling customEvaluator proxy:" + e.message.toString())
        }
        return null
    }

    /**
     * Only kinds 2 and 10 react to a dismissal; any other kind does nothing.
     */
    override fun dismiss() {
        when (kind) {
            2 -> (target as app.ui2.RegisterVehicleSheet).hideKeyboard()
            10 -> (target as BaseActivity4).onRequestErrorDismissed()
        }
    }

    /**
     * Does nothing until the activity holds a quote sheet.
     */
    override fun showQuoteSheet() {
        val fineAppealActivity = target as FineAppealDocumentActivity
        val quoteSheet: QuoteSheet? = fineAppealActivity.quoteSheet
        if (quoteSheet != null) {
            fineAppealActivity.paymentOptionsInfoBottomSheet.showQuote(quoteSheet)
        }
    }

    /**
     * Reads the holder's value as a service component, and requireNonNull throws
     * NullPointerException if the value is still null. The holder must therefore be filled before
     * this is called.
     */
    override fun get(): Any? {
        val component = (target as modules.ModuleHolder).value as services.ServiceComponent?
        NullCheck.requireNonNull(component)
        return component
    }

    /**
     * Runs while holding the controller's lock, so concurrent uncaught exceptions are handled one
     * at a time. It appends an UncaughtReportTask to the common worker's tail, which places it
     * after every task queued before it, and then waits on that task. A TimeoutException and any
     * other exception are only logged, so nothing propagates out of this method.
     */
    fun handleUncaughtException(settingsProvider: settings.SettingsSource, thread: Thread, ex: Throwable) {
        val controller = target as crashreport.CrashController
        synchronized(controller) {
            val msg = "Handling uncaught exception \"$ex\" from thread ${thread.name}"
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", msg, null)
            }
            ThreadCheck.verify()
            // The timestamp is taken before queueing, so the report carries the time of the crash
            // rather than the time the task runs.
            val time = System.currentTimeMillis()
            val worker = controller.crashWorkers.common
            val reportTask = crashreport.UncaughtReportTask(controller, time, ex, thread, settingsProvider)
            // Reading and replacing the tail under tailLock keeps two callers from chaining onto
            // the same tail, which would drop one of the tasks from the sequence.
            val task = synchronized(worker.tailLock) {
                val next = worker.tail.continueOn(worker.executor, adapters.CallableContinuation(reportTask, 12))
                worker.tail = next
                next
            }
            try {
                crashreport.Awaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Uses the same kind-to-activity mapping as onAddVehicle and onVehicleChosen: 8 activation, 11
     * vehicle dashboard, 13 Estapar, 15 maintenance, 22 vehicle taxes, and any other kind booking.
     */
    override fun onVehicleSelected(vehicleId: Long?) {
        when (kind) {
            8 -> (target as ActivationActivity).selectVehicleById(vehicleId)
            11 -> (target as base.VehicleDashboardActivity).selectVehicleById(vehicleId)
            13 -> (target as EstaparDashboardActivity).selectVehicleById(vehicleId)
            15 -> (target as MaintenanceDashboardActivity).selectVehicleById(vehicleId)
            22 -> (target as VehicleTaxesDashboardActivity).selectVehicleById(vehicleId)
            else -> (target as BookingFeatureActivity).selectVehicleById(vehicleId)
        }
    }

    override fun onAddVehicle() {
        when (kind) {
            8 -> (target as ActivationActivity).openAddVehicle()
            11 -> (target as base.VehicleDashboardActivity).openAddVehicle()
            13 -> (target as EstaparDashboardActivity).openAddVehicle()
            15 -> (target as MaintenanceDashboardActivity).openAddVehicle()
            22 -> (target as VehicleTaxesDashboardActivity).openAddVehicle()
            else -> (target as BookingFeatureActivity).openAddVehicle()
        }
    }

    /**
     * Opens the payment options sheet only when the fine appeal has options, and skips it if the
     * sheet itself is null. The label passed to the sheet is "fines".
     */
    override fun showFinesPaymentOptions() {
        val fineAppealActivity = target as FineAppealDocumentActivity
        if (fineAppealActivity.fineAppeal?.paymentOptions != null) {
            fineAppealActivity.paymentOptionsSheet?.show(
                fineAppealActivity,
                fineAppealActivity.fineAppeal?.paymentOptions!!,
                "FINES".lowercase(Locale.ROOT)
            )
        }
    }

    /**
     * Removes the pending hover callbacks that p posted with this menu as their token.
     */
    override fun l(menu: menus.MenuModel?, item: MenuItem?) {
        (target as menus.SubmenuPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Restarts the price flow from the clicked vehicle. It becomes both the selected and the base
     * vehicle, the step goes back to 1, and a new price body is built from its version id and year
     * before load(true) runs.
     */
    override fun onComparableClick(view: View?, comparable: br.com.dormerix.zonaazul.model.Comparable<*>?) {
        val vehicle = comparable as Vehicle
        val activity = target as VehicleModelValueActivity
        activity.selectedVehicle = vehicle
        activity.baseVehicle = vehicle
        activity.step = 1
        activity.priceBody = VehiclePriceBody(vehicle.versionId, vehicle.year)
        activity.load(true)
    }

    override fun onVehicleChosen(vehicle: Vehicle?) {
        when (kind) {
            8 -> (target as ActivationActivity).setActivationVehicle(vehicle)
            11 -> {
                val activity = target as base.VehicleDashboardActivity
                // Clears any pending vehicle before switching to the chosen one.
                activity.pendingVehicle = null
                activity.changeVehicle(vehicle)
            }
            13 -> {
                val activity = target as EstaparDashboardActivity
                activity.vehicle = vehicle
                activity.load(true)
            }
            15 -> (target as MaintenanceDashboardActivity).selectMaintenanceVehicle(vehicle)
            22 -> {
                val activity = target as VehicleTaxesDashboardActivity
                activity.vehicle = vehicle
                activity.loadData(true)
            }
            else -> {
                val activity: BaseActivity4 = target as BookingFeatureActivity
                // This branch ignores the chosen vehicle and reloads the one stored in
                // the preferences.
                val current = UserSession.getSelectedVehicle(activity)
                activity.vehicle = current
            }
        }
    }

    override fun onQueryChanged(query: String?) {
    }

    /**
     * Treats the target both as a cancel callback and as its proxy, then sends the parcel returned
     * by S() as a one-way transaction with code 2. RemoteException is swallowed, so a failed call
     * reports no cancellation and raises no error.
     */
    override fun onCanceled() {
        val cancelCallback = target as remote.CancelCallback
        try {
            val proxy: com.google.android.gms.internal.measurement.y_2 = cancelCallback as remote.CancelCallbackProxy
            val parcel = proxy.S()
            try {
                proxy.e.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (ignored: RemoteException) {
        }
    }

    /**
     * After the sheet closes, a micro insurance banner takes priority. An auto-open banner runs
     * MicroInsuranceRunnable after 1500 ms, and any other banner is set on the primary sheet and
     * shown at once. With no banner, the review prompts are shown instead. The !! operators throw
     * if showBrandAmbassador or npsReview is null.
     */
    override fun onDismiss() {
        val activationDetailActivity = target as ActivationDetailActivity
        val microInsurance: MicroInsurance? = activationDetailActivity.activation?.microInsurance
        val microInsuranceBanner: MicroInsuranceBanner? = microInsurance?.banner
        if (microInsuranceBanner != null) {
            if (microInsuranceBanner.autoOpen) {
                DelayUtils.runDelayed(activationDetailActivity, activity.base.MicroInsuranceRunnable(activationDetailActivity, microInsurance, 2), 1500L, false)
            } else {
                activationDetailActivity.primarySheet?.setBanner(microInsuranceBanner)
                activationDetailActivity.primarySheet?.show()
            }
        } else {
            val completeActivation: CompleteActivation? = activationDetailActivity.activation
            if (completeActivation != null) {
                val showBrandAmbassador: Boolean = completeActivation.showBrandAmbassador!!
                activationDetailActivity.showReviewPrompts(showBrandAmbassador, activationDetailActivity.activation!!.npsReview!!)
            }
        }
    }

    override fun onSuccess() {
        val binding = (target as PDFRendererActivity).binding
        binding.loadingView.hide()
    }

    /**
     * First clears every pending message on the handler, not only this menu's, then looks up the
     * hovered menu's index among the menus currently showing. If the menu is not showing, nothing
     * is posted. Otherwise the runnable is posted 200 ms from now with the menu as its token, so l
     * can cancel it, and it receives the next deeper showing menu. For example, with three menus
     * showing and a match at index 2, next is null.
     */
    override fun p(menu: menus.MenuModel?, item: menus.MenuEntry?) {
        val popup = target as menus.SubmenuPopup
        val handler: Handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus: ArrayList<*> = popup.showingMenus
        var targetIndex = -1
        val count = showingMenus.size
        for (i in 0 until count) {
            if (menu === (showingMenus[i] as menus.SubmenuInfo).menu) {
                targetIndex = i
                break
            }
        }
        if (targetIndex == -1) {
            return
        }
        val next = if (targetIndex + 1 < showingMenus.size) showingMenus[targetIndex + 1] as menus.SubmenuInfo else null
        handler.postAtTime(androidx.core.view.l1_2(12, this, next, item, menu, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Defers a TaskRunner for this option on the activity by 300 ms.
     */
    override fun onPaymentOptionOpen(paymentOption: PaymentOption?) {
        val fineAppealActivity = target as FineAppealDocumentActivity
        DelayUtils.runDelayed(fineAppealActivity, task.TaskRunner(26, fineAppealActivity, paymentOption), 300L, false)
    }

    /**
     * Bank slip and Pix options open their own activity with a fine-appeal order body and
     * autoAsyncPayment set, started for result with code 321. Any other type, or a null option or
     * type, goes to buyProduct with request code 235.
     */
    override fun startPayment(paymentOption: PaymentOption?) {
        val fineAppealActivity = target as FineAppealDocumentActivity
        val intent: Intent?
        val purchaseRequest: ProductBuyRequest
        val type = if (paymentOption?.paymentType != null) paymentOption.paymentType else ""
        when (type) {
            "BANKSLIP", "PIX" -> {
                if (paymentOption?.paymentType != null) {
                    intent = when (paymentOption.paymentType) {
                        "BANKSLIP" -> Intent(fineAppealActivity, BankSlipActivity::class.java)
                        "PIX" -> Intent(fineAppealActivity, PixPaymentActivity::class.java)
                        else -> null
                    }
                    if (intent != null) {
                        // The order total comes from the option's subtotal, whereas the purchase
                        // branch below uses the total. The redeem code is set only when a redeem
                        // is present.
                        val fineAppealOrderBody = FineAppealOrderBody()
                        fineAppealOrderBody.setItemId(fineAppealActivity.fineAppealItem?.id)
                        fineAppealOrderBody.setTotal(paymentOption.subtotal)
                        fineAppealOrderBody.setPaymentType(paymentOption.paymentType)
                        fineAppealOrderBody.redeemCode = paymentOption.redeem?.code
                        intent.putExtra("autoAsyncPayment", true)
                        intent.putExtra("fineAppealOrderBody", fineAppealOrderBody)
                        intent.putExtra("VEHICLE_EXTRA", fineAppealActivity.vehicle)
                        intent.putExtra("paymentType", "FINE_APPEAL")
                        fineAppealActivity.startActivityForResult(intent, 321)
                        fineAppealActivity.applyForwardTransition()
                    }
                }
            }
            else -> {
                // The purchase takes its value from the option's total and its method and message
                // from the preferred payment method, and it is tagged FINE_APPEAL.
                purchaseRequest = ProductBuyRequest()
                purchaseRequest.setPaymentMethod(paymentOption?.preferredPaymentMethod)
                purchaseRequest.setMarketPlaceId(fineAppealActivity.fineAppealItem?.id)
                purchaseRequest.setMarketPlaceValue(paymentOption?.total)
                purchaseRequest.setMessage(paymentOption?.preferredPaymentMethod?.message)
                purchaseRequest.setPaymentType("FINE_APPEAL")
                fineAppealActivity.buyProduct(purchaseRequest, 235)
            }
        }
    }

    override fun retry() {
        when (kind) {
            // Kind 10 reloads the activity. Every other kind expects a BankSlipAddressSheet target,
            // whose zip code lookup runs again.
            10 -> (target as BaseActivity4).loadData(true)
            else -> (target as app.sheets.BankSlipAddressSheet).searchZipCode()
        }
    }

    /**
     * First tries a serializer resolved from the declared type info. If the lookup or the encoding
     * throws SerializationFailure, or serializeBody returns null, it retries with a serializer
     * guessed from the runtime value, and a failure on that second try propagates to the caller.
     */
    suspend fun executeRequest(params: converter.SerializationParams): Any? {
        val result = try {
            params.serializer = helpers.SerializerLookup.fromTypeInfo(
                params.typeInfo as types.TypeDescriptor, (target as jsonformat.TextFormat).module)
            serializeBody(params)
        } catch (ignored: serial.SerializationFailure) {
            null
        }
        if (result != null) {
            return result
        }
        // Fall back to a serializer guessed from the runtime value
        params.serializer = helpers.SerializerLookup.guess(params.value, (target as jsonformat.TextFormat).module)
        return serializeBody(params)
    }

    /**
     * Encodes the value to text with the serializer chosen by executeRequest. The charset is
     * appended to the content type unless the type is application/json, compared
     * case-insensitively. So application/json stays bare, while text/plain with UTF-8 becomes
     * text/plain carrying the UTF-8 charset parameter.
     */
    fun serializeBody(params: converter.SerializationParams?): content.TextBody? {
        if (params != null) {
            val serializer = params.serializer
            val format = params.format as jsonformat.TextFormat
            val value = params.value
            var contentType = params.contentType as media.MediaType
            val charset = params.charset as Charset
            val text = format.encode(serializer as serial.ValueSerializer, value)
            if (!(contentType.mainType.lowercase(Locale.ROOT) == "application" && contentType.subType.lowercase(Locale.ROOT) == "json")) {
                contentType = contentType.withCharset(charset.name())
            }
            return content.TextBody(text, contentType)
        }
        errors.Failures.fail("parameters type is ", (params as Any)::class.qualifiedName,
            ", but expected ", converter.SerializationParams::class.qualifiedName)
        return null
    }

    /**
     * Empties the results first, then shows recent addresses only when the activity allows recents
     * and the adapter is now empty.
     */
    override fun onSearchCleared() {
        val addressActivity = target as SearchAddressActivity
        addressActivity.resultsAdapter.updateResults(null)
        if (addressActivity.showRecents && addressActivity.resultsAdapter.items.isEmpty()) {
            addressActivity.resultsAdapter.showRecent(addressActivity.recentAddresses)
        }
    }

    /**
     * Clears both the selected method and the selected option, and records the reset in
     * selectionReset.
     */
    override fun resetSelection() {
        val fineAppealActivity = target as FineAppealDocumentActivity
        fineAppealActivity.selectedMethod = null
        fineAppealActivity.selectedOption = null
        fineAppealActivity.selectionReset = true
    }
}
