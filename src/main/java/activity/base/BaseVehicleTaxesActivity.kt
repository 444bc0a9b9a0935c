/*
 * Shows the selected vehicle's debit status and carries the payment flow from choosing an option,
 * through checkout and order status, to a required-documents check. Subclasses supply
 * loadVehicleData, proceedCheckout and setVehicleVisible. The base calls loadVehicleData whenever
 * selectVehicle gets a non-null vehicle, and calls proceedCheckout right after setting
 * nextOrderStep. Results arrive through onActivityResult and through EventBus events, and each
 * event is compared with the stored request object (pendingRequestTag or ticketsRequest) so that
 * replies to other requests are ignored. The binding holds the visible state (progress, content,
 * debit and payment status), and the bottom sheets created in onCreate are closed one at a time by
 * onBackPressed.
 */
package activity.base

import app.clicks.BaseBindingAdapter
import app.dispatch.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxRequestDate
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.ssa.R
import app.clicks.ClickListenerWrapper
import com.google.gson.Gson
import databinding.ActivityVehicleDebitsBinding
import common.ErrorEvent
import app.events.DebitsAcknowledgedEvent
import app.events.RequiredDocumentsEvent
import app.events.RequiredDocumentsRequestEvent
import app.events.VehicleLoadedEvent
import app.events.VehicleLookupResult
import app.events.VehicleRequestError
import app.clicks.SectionItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.payment.sheet.PaymentOptionsBottomSheet
import app.core5.UserSession
import app.sheets.ConfirmDocumentBottomSheet
import app.sheets.ImageSheet
import app.sheets.PaymentOptionsInfoBottomSheet
import app.sheets.QuestionsBottomSheet
import app.ui2.ComboSelectorView
import app.ui2.RegisterVehicleSheet
import java.util.Date
import java.util.Locale

/**
 * onCreate reads titleResId for the toolbar title and paymentContext for the fee sheet, so a
 * subclass must set both before super.onCreate runs.
 */
abstract class BaseVehicleTaxesActivity : BaseActivity2() {

    /**
     * The root-locale upper case of this value picks the service-fee config and is sent as the
     * payment type and the documents context. openPaymentOptions shows the options sheet only when
     * it is non-null.
     */
    var paymentContext: String? = null

    /**
     * In checkOrderStatus, chooses between screen tracking named after the debit status type and
     * plain event logging.
     */
    var isDebitStatusFlow = false
    /**
     * Holds the last "type_status" key tracked. updateDebitStatus skips analytics while the key
     * stays the same.
     */
    var lastDebitStatusKey: String? = null

    var order: Order? = null
    var document: String? = null
    /**
     * Written to and read back from the instance state bundle under the key pollAnswers.
     */
    var pollAnswers: HashMap<String, String>? = null

    /**
     * Set to PRE_CHECKOUT or FETCH_ORDER just before proceedCheckout is called.
     */
    var nextOrderStep: String? = null
    var pendingItems: ArrayList<*>? = null

    /**
     * Reset to false in onCreate and in every onActivityResult. While it is true, onStart skips
     * reloading the vehicle.
     */
    var isResultHandled = false
    var isPaused: Boolean = false
    var pendingCallbackKey: String? = null
    var isEventBusRegistered = false
    /**
     * Makes checkOrderStatus track a rejected payment only once per activity instance.
     */
    var paymentRejectedShown = false

    /**
     * Assigned in onCreate, so nothing that touches the binding may run before that.
     */
    lateinit var binding: ActivityVehicleDebitsBinding

    var vehicleBottomSheet: SelectVehicleBottomSheet? = null
    var vehicleView: RegisterVehicleSheet? = null
    var bottomSheetView: ImageSheet? = null
    var paymentOptionsSheet: PaymentOptionsBottomSheet? = null
    var confirmationSheet: ConfirmDocumentBottomSheet? = null
    var secondarySheet: QuestionsBottomSheet? = null
    var feeInfoView: PaymentOptionsInfoBottomSheet? = null

    var installmentOptionsAdapter: ComboSelectorView? = null

    var quoteSheet: QuoteSheet? = null

    /**
     * The vehicle lookup in flight. VehicleRequestError and VehicleLoadedEvent are acted on only
     * when their request equals it.
     */
    var pendingRequestTag: VehicleLookupResult? = null
    /**
     * The last required-documents request posted. RequiredDocumentsEvent and
     * DebitsAcknowledgedEvent are acted on only when their request equals it.
     */
    var ticketsRequest: RequiredDocumentsRequestEvent? = null

    var requestDateHeader: SectionItem? = null

    var checkout: VehicleTaxesCheckout? = null
    var debitStatus: VehicleDebitStatus? = null
    var taxDebitOrder: TaxDebitOrder? = null
    var vehicleTaxes: VehicleTaxes? = null
    var paymentOption: PaymentOption? = null
    /**
     * Index into checkout.items used by openPaymentOptions, which falls back to 0 when it is out
     * of range.
     */
    var selectedItemIndex = 0
    var vehicle: Vehicle? = null
    var titleResId = 0
    /**
     * Navigation extras taken from the intent or from restored state. Its externalwebvalidation
     * flag shows the documents-sent panel.
     */
    var notificationBundle: Bundle? = null

    /** The tax being paid ("IPVA", "LICENSING", "FINES"), as the payment events report it. */
    var taxType: String? = null
    /** Set once a payment option was chosen to finish the payment with. */
    var paymentFinished = false
    /** Whether the payment covers the vehicle's whole debt (the total debits flow). */
    var totalDebits = false
    /** The ticket of the taxes being paid, sent with the order. */
    var ticketId: String? = null
    /** The checkout is loaded again when the screen comes back. */
    var shouldReload = false

    /**
     * Puts the reference date in a list header. A null date only clears the list. With no headers,
     * the list is cleared and one header is added. With exactly one header, its value is replaced
     * and row 0 is refreshed. With two or more headers, the list is left as it is.
     */
    fun updateReferenceDate(items: BaseBindingAdapter?, taxRequestDate: Date?, debitsFlow: Boolean) {
        if (taxRequestDate == null) {
            if (items != null) {
                items.clear()
                return
            }
            return
        }
        // debitsFlow switches the screen to progress or to content before the label is built, and
        // the label also keeps the flag.
        if (debitsFlow) {
            showProgress()
        } else {
            hideProgress()
        }
        // The reference_date text gets the date, formatted by CurrencyFormatter with the pattern
        // dd/MM/yyyy, through String.format.
        val taxRequestLabel = TaxRequestDate(
                String.format(getString(R.string.reference_date), CurrencyFormatter.format("dd/MM/yyyy", taxRequestDate)),
                debitsFlow)
        if (items != null) {
            val headers = items.headers
            if (headers == null) {
                items.clear()
                items.addItem(SectionItem(taxRequestLabel, 2, R.layout.header_vehicle_taxes_request_date, 187))
            } else if (headers.size == 1) {
                (headers[0] as SectionItem).value = taxRequestLabel
                // the header row must exist before it can be refreshed
                if (items.headerCount <= 0) {
                    throw IndexOutOfBoundsException("The given position 0 is not within the position bounds for header items [0 - ${items.headerCount - 1}].")
                }
                items.notifyItemChanged(0)
            }
        }
    }

    /**
     * Merges an incoming order into the stored one and re-renders the debit status. Nothing
     * happens while debitStatus is null. An incoming order is taken only when one is already
     * stored. If its status equals PAYMENT_APPROVED, ignoring case, it replaces the stored order.
     * Otherwise only id, status, title, message and footer text are copied into the stored object,
     * and its other fields are kept.
     */
    fun updateTaxDebitOrder(taxDebitOrder: TaxDebitOrder?) {
        if (debitStatus == null) return
        if (taxDebitOrder != null) {
            if (this.taxDebitOrder != null) {
                val status = taxDebitOrder.status
                if (status.equals("PAYMENT_APPROVED", true)) {
                    binding.updatePaymentStatus(null)
                    this.taxDebitOrder = taxDebitOrder
                } else {
                    this.taxDebitOrder?.id = taxDebitOrder.id
                    this.taxDebitOrder?.status = status
                    this.taxDebitOrder?.title = taxDebitOrder.title
                    this.taxDebitOrder?.message = taxDebitOrder.message
                    this.taxDebitOrder?.footerPaymentText = taxDebitOrder.footerPaymentText
                }
            }
        }
        // This also runs for null input, so the status is re-rendered with whatever order is
        // stored.
        debitStatus?.taxDebitOrder = this.taxDebitOrder
        updateDebitStatus(debitStatus)
    }

    /**
     * Every vehicle change goes through here: from onStart, the vehicle sheets and activity
     * results. cachedResult and cachedRequest are reset first. A non-null vehicle has its id saved
     * under VEHICLE_SELECTED_ID and triggers loadVehicleData. A null vehicle hides the vehicle
     * area through setVehicleVisible(false).
     */
    fun selectVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        cachedResult = null
        cachedRequest = null
        currentVehicle = vehicle
        binding.vehicle = vehicle
        if (vehicle != null) {
            ViewUtils.savePreference(this, "VEHICLE_SELECTED_ID", vehicle.id)
            loadVehicleData()
        } else {
            setVehicleVisible(false)
        }
    }

    /**
     * Called for each non-null selection, by the error screen's retry button and after a matching
     * VehicleLoadedEvent.
     */
    abstract fun loadVehicleData()

    /** The next step of the order in nextOrderStep ("PRE_CHECKOUT", "FETCH_ORDER"). */
    abstract fun proceedCheckout(refresh: Boolean)

    /**
     * selectVehicle calls this with false when it gets a null vehicle.
     */
    abstract fun setVehicleVisible(visible: Boolean)

    /**
     * Both state switches post to the UI thread, so they can be called from any thread.
     */
    final override fun showProgress() = runOnUiThread { binding.progressState() }

    final override fun hideProgress() = runOnUiThread { binding.contentState() }

    /**
     * Besides the dialog, marks refreshPending.
     */
    override fun handleError(error: ErrorEvent) {
        hideProgress()
        DialogHelper.showError(this, error, 1, screenName)
        refreshPending = true
    }

    /**
     * The order argument is not stored here. The flow only moves to PRE_CHECKOUT, with refresh
     * false.
     */
    override fun onOrderCreated(order: Order) {
        Log.i("TAXES>>", "BASE - orderMadeWithOrder!!")
        nextOrderStep = "PRE_CHECKOUT"
        proceedCheckout(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        isResultHandled = false
        // Result code 5 is passed to the caller with its data and this screen finishes, whatever
        // the request. The help button sends the same code, so a stack of these screens closes one
        // after another.
        if (resultCode == 5) {
            setResult(5, data)
            finish()
            return
        }
        // Requests 205 and 206 both bring back a chosen vehicle. Only 205 also drops the loaded
        // vehicleTaxes before the reload.
        if (requestCode == 205 && resultCode == Activity.RESULT_OK) {
            vehicleTaxes = null
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
            selectVehicle(vehicle)
            return
        }
        if (requestCode == 206 && resultCode == Activity.RESULT_OK) {
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
            selectVehicle(vehicle)
            return
        }
        // Request 502 brings back the document and a checkout. With no poll questions, the payment
        // options open. Otherwise the questions sheet gets the poll and opens after 300 ms.
        if (requestCode == 502 && resultCode == Activity.RESULT_OK) {
            this.document = data?.getStringExtra("document")

            val checkout = data?.getParcelableExtra<VehicleTaxesCheckout>("vehicleTaxesCheckout")
            this.checkout = checkout
            val pendingItems = checkout?.poll

            if (pendingItems == null || pendingItems.isEmpty()) {
                openPaymentOptions()
            } else {
                DelayUtils.runDelayed(this, Runnable { secondarySheet?.poll = pendingItems; secondarySheet?.show() }, 300L, false)
            }
        } else {
            // Requests 205, 206 and 502 with any result other than RESULT_OK also end up here.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the topmost open surface is closed, checked in this order: payment options sheet when
     * not collapsed, vehicle list, register sheet, image sheet, confirmation sheet, questions
     * sheet. When none of them is open, the screen finishes.
     */
    override fun onBackPressed() {
        AnalyticsTracker.getInstance(this).logEvent(screenName, paymentContext, "click", "back", null, false)
        // while the base sheet is open, back does nothing here
        if (this.activeSheet == null || !activeSheet!!.open) {
            if (this.paymentOptionsSheet == null || !this.paymentOptionsSheet!!.isCollapsed) {
                if (this.vehicleBottomSheet == null || !vehicleBottomSheet!!.open) {
                    if (this.vehicleView == null || !vehicleView!!.open) {
                        if (bottomSheetView == null || !bottomSheetView!!.open) {
                            if (this.confirmationSheet == null || !confirmationSheet!!.isOpen()) {
                                if (this.secondarySheet == null || !secondarySheet!!.isOpen()) {
                                    // The caller gets RESULT_OK with this screen's launch intent,
                                    // and so gets its own extras back.
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                    applyExitAnimation()
                                    super.onBackPressed()
                                } else {
                                    secondarySheet!!.hide()
                                }
                            } else {
                                confirmationSheet!!.hide()
                            }
                        } else {
                            bottomSheetView!!.close()
                        }
                    } else {
                        vehicleView!!.close()
                    }
                } else {
                    vehicleBottomSheet!!.close()
                }
            } else if (this.paymentOptionsSheet!!.canBack) {
                this.paymentOptionsSheet!!.refresh()
            } else {
                this.paymentOptionsSheet!!.animateSheet(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_debits)

        // Each state layout gets bottom padding equal to the status bar height. The web view
        // layout also gets 20 dp side margins.
        val statusHeight = ViewUtils.getStatusBarHeight()
        val margin = ViewUtils.dpToPx(20f).toInt()

        binding.contentLayout.container.setPadding(0, 0, 0, statusHeight)
        binding.progressLayout.setPadding(0, 0, 0, statusHeight)
        binding.errorLayout.container.setPadding(0, 0, 0, statusHeight)
        binding.webviewLayout.setPadding(margin, 0, margin, statusHeight)

        isResultHandled = false
        refreshPendingFlag = true
        binding.titleLayout.titleView.setText(titleResId)
        setSupportActionBar(binding.titleLayout.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        notificationBundle = intent.getBundleExtra("routeNotification")

        // On restore, a saved navigationBundle key replaces the intent's bundle even when its
        // value is null, and pollAnswers come back from the saved map.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("navigationBundle")) {
                notificationBundle = savedInstanceState.getBundle("navigationBundle")
            }
            if (savedInstanceState.containsKey("pollAnswers")) {
                pollAnswers = savedInstanceState.getSerializable("pollAnswers") as HashMap<String, String>?
            }
        }

        // The flag is compared as the text "true". It logs a document-sent event and shows a fixed
        // status panel with the terms link.
        if (notificationBundle?.getString("externalwebvalidation") == "true") {
            val params = Bundle()
            params.putString("payment_context", paymentContext?.uppercase())

            AnalyticsTracker.getInstance(this).logEvent(params, "document_send_success")

            val taxDebitOrderUI = VehicleTaxesStatusInformation(
                    headerTitle = "Documentos enviados",
                    headerSubtitle = "A análise leva 1 dia útil. Após aprovação, encaminharemos para quitação no órgão responsável.",
                    showTermsLink = true
            )
            binding.setStatusInformation(taxDebitOrderUI)
        }
        // The debit status starts empty until a subclass or updateTaxDebitOrder passes one in.
        updateDebitStatus(null)

        // A vehicle passed in the intent takes priority over the session's selected vehicle.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        if (vehicle == null) {
            vehicle = UserSession.getSelectedVehicle(this)
        }

        binding.vehicle = vehicle

        val user = UserSession.getUser()
        document = user?.document

        binding.titleLayout.helpButton.setOnClickListener {
        }
        binding.contentLayout.changeVehicle.setOnClickListener { vehicleBottomSheet?.show() }
        binding.progressOverlay.setOnClickListener { }
        binding.feeInfoLayout.root.setOnClickListener { feeInfoView?.showQuote(quoteSheet) }

        // The list sheet and the register sheet both hand the chosen vehicle to selectVehicle,
        // which starts a reload.
        vehicleBottomSheet = binding.selectVehicle
        vehicleBottomSheet?.setActivity(this)
        vehicleBottomSheet?.setEventListener { selected -> selectVehicle(selected) }

        vehicleView = RegisterVehicleSheet(this)
        vehicleView?.vehicle = vehicle
        vehicleView?.setEventListener { registered -> selectVehicle(registered) }

        bottomSheetView = ImageSheet(this)

        confirmationSheet = ConfirmDocumentBottomSheet(this)
        // The confirmation sheet, the questions sheet and the installment selector each get their
        // own VehicleTaxesListener bound to this activity.
        confirmationSheet?.setListener(VehicleTaxesListener(this))

        secondarySheet = QuestionsBottomSheet(this)
        secondarySheet?.listener = VehicleTaxesListener(this)

        paymentOptionsSheet = PaymentOptionsBottomSheet(this)
        // Dismissing the options sheet returns the screen to content state.
        paymentOptionsSheet?.setDismissEventListener { contentState() }

        installmentOptionsAdapter = ComboSelectorView(this)
        // The installment list is built from paymentOption's monthly payments as they are when
        // onCreate runs.
        installmentOptionsAdapter?.showList("Opcões de parcelamento", R.layout.item_installment_option, 146, paymentOption?.monthlyPayments)
        installmentOptionsAdapter?.setItemEventListener(VehicleTaxesListener(this))

        // Help returns result code 5 with a routeNotification bundle carrying payment_context.
        binding.helpLayout.setOnClickListener {
            val params = Bundle()
            params.putString("payment_context", paymentContext)
            val intent = Intent()
            intent.putExtra("routeNotification", params)
            setResult(5, intent)
            finish()
        }

        // The proceed button and the status button both open the payment options.
        binding.btnProceed.setOnClickListener { openPaymentOptions() }

        binding.statusButton.setOnClickListener { openPaymentOptions() }

        binding.btnInfo.setOnClickListener { installmentOptionsAdapter?.showIn(this, null) }

        binding.errorLayout.retryButton.setOnClickListener(ClickListenerWrapper(View.OnClickListener { loadVehicleData() }))

        // The match ignores case through the root-locale upper case. An unknown or null context
        // leaves quoteSheet null, and the fee info tap then passes null to showQuote.
        val json: org.json.JSONObject? = when (paymentContext?.uppercase(Locale.ROOT)) {
            "FINE_APPEAL" -> ViewUtils.getConfigJson("fine_appeal_service_fee_info")
            "LICENSING" -> ViewUtils.getConfigJson("licensing_service_fee_info")
            "CRLV" -> ViewUtils.getConfigJson("crlv_service_fee_info")
            "IPVA" -> ViewUtils.getConfigJson("ipva_service_fee_info")
            "FINES" -> ViewUtils.getConfigJson("fines_service_fee_info")
            else -> null
        }
        // The config JSON is turned back into text and parsed by Gson into a QuoteSheet.
        json?.let { quoteSheet = Gson().fromJson(it.toString(), QuoteSheet::class.java) }

        feeInfoView = PaymentOptionsInfoBottomSheet(this)
    }

    @Subscribe open fun onEvent(event: RequiredDocumentsEvent) {
        // check pending request
        if (event.request != ticketsRequest) {
            return
        }
        hideProgress()

        val requiredDocuments = event.documents
        // When the call succeeded and lists documents, the screen can only open web validation,
        // and only if both url and callbackUrl are non-empty. Review prompts are skipped in that
        // case.
        if (!event.failed && requiredDocuments != null) {
            val options = requiredDocuments.requiredDocuments
            if (options != null && !options.isEmpty()) {
                if (requiredDocuments.webValidation?.url?.isNotEmpty() == true && requiredDocuments.webValidation?.callbackUrl?.isNotEmpty() == true) {
                    val params = Bundle()
                    params.putString("payment_context", paymentContext)
                    AnalyticsTracker.getInstance(this).logEvent(params, "pre_aproved_payment")

                    openWebValidation(requiredDocuments.webValidation?.url)
                }
                return
            }
        }

        // Failed calls and empty document lists fall through to the review prompts, with missing
        // flags read as false.
        if (requiredDocuments != null) {
            showReviewPrompts(requiredDocuments.showBrandAmbassador ?: false, requiredDocuments.npsReview ?: false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written even when null. onCreate reads it back only when the key is present.
        outState.putSerializable("pollAnswers", pollAnswers)
        // the navigation bundle is not carried over to the recreated screen
        outState.putSerializable("navigationBundle", null)

        super.onSaveInstanceState(outState)
    }

    /**
     * On every start the vehicle is re-read from the session, unless one was passed in the intent,
     * and reloaded, unless state is being restored or an activity result was already handled.
     */
    final override fun onStart() {
        super.onStart()
        // refreshPending is raised on every start, before the reload check.
        refreshPending = true
        if (!isEventBusRegistered) {
            AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        }
        if (!restoring && !isResultHandled) {
            if (intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") == null) {
                vehicle = UserSession.getSelectedVehicle(this)
            }
            selectVehicle(vehicle)
        }
    }

    /**
     * Routes the flow by the stored order's status and treats a missing order as OPEN. The auth
     * statuses show progress if it is not already visible, then start the challenge or fingerprint
     * step with the order id and category. PENDING returns to PRE_CHECKOUT. PROCESSING fetches the
     * order, passing flag as refresh. Approval tracks success and asks for required documents. Any
     * other status does nothing.
     */
    open fun checkOrderStatus(flag: Boolean) {
        Log.i("TAXES>>", "BASE checkOrderStatus: " + taxDebitOrder?.status)
        val orderStatus: String = taxDebitOrder?.status ?: "OPEN"
        when (orderStatus) {
            "AUTH_CHALLENGE" -> {
                if (!binding.loadingView.isVisible) {
                    showProgress()
                }
                startChallengeAuth(taxDebitOrder?.id, taxDebitOrder?.category)
            }
            "AUTH_FINGERPRINT" -> {
                if (!binding.loadingView.isVisible) {
                    showProgress()
                }
                startFingerprintAuth(taxDebitOrder?.id, taxDebitOrder?.category)
            }
            "PENDING" -> {
                nextOrderStep = "PRE_CHECKOUT"
                proceedCheckout(false)
            }
            "PROCESSING" -> {
                binding.updatePaymentStatus(null)
                if (taxDebitOrder == null) return
                nextOrderStep = "FETCH_ORDER"
                proceedCheckout(flag)
            }
            "APPROVED", "PAYMENT_APPROVED" -> {
                binding.updatePaymentStatus(null)
                if (isDebitStatusFlow) {
                    // In the debit flow, names come from the lower-cased debit type. For example,
                    // type IPVA logs the event ipva_payment.
                    val key2 = debitStatus?.type?.lowercase(Locale.ROOT)
                    screenName = AnalyticsTracker.buildScreenName(key2, R.string.screen_taxes_payment_success, this)
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    AnalyticsTracker.getInstance(this).logEvent(String.format("%s_payment", key2))
                } else {
                    AnalyticsTracker.getInstance(this).logEvent(screenName, paymentContext, "view", "payment-accepted", null, false)
                }
                requestRequiredDocuments()
            }
            "PAYMENT_REJECTED", "OPEN" -> {
                binding.updatePaymentStatus(null)
                // OPEN only clears the payment status and marks refreshPending. PAYMENT_REJECTED
                // is also tracked, but only the first time.
                if (orderStatus == "PAYMENT_REJECTED" && !paymentRejectedShown) {
                    if (isDebitStatusFlow) {
                        val key = debitStatus?.type?.lowercase(Locale.ROOT)
                        screenName = AnalyticsTracker.buildScreenName(key, R.string.screen_taxes_payment_rejected, this)
                        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    } else {
                        AnalyticsTracker.getInstance(this).logEvent(screenName, paymentContext, "view", "payment-declined", null, false)
                    }
                    paymentRejectedShown = true
                }
                refreshPending = true
            }
        }
    }

    /**
     * Runs only when the stored order asks for documents. Otherwise nothing happens and progress
     * is left as it is. The request carries currentVehicle's plate, renavam, owner document and
     * state, the upper-cased context and the order id. It is kept in ticketsRequest so that the
     * reply events can be matched by equality.
     */
    fun requestRequiredDocuments() {
        val shouldCheckForRequiredDocuments = taxDebitOrder?.shouldCheckForRequiredDocuments ?: false
        if (shouldCheckForRequiredDocuments) {
            showProgress()
            val requestBody = TicketsRequestBody(currentVehicle?.registrationPlate, currentVehicle?.renavam, currentVehicle?.ownersDocument, currentVehicle?.state, paymentContext?.uppercase(Locale.ROOT), taxDebitOrder?.id, null)
            ticketsRequest = RequiredDocumentsRequestEvent(requestBody)
            EventBus.getDefault().post(ticketsRequest)
        }
    }

    /**
     * Does the same as hideProgress, and is used as the options sheet's dismiss callback.
     */
    fun contentState() {
        runOnUiThread { binding.contentState() }
    }

    /**
     * Builds and submits a buy request. Total and display total come from the chosen option first,
     * then the loaded taxes, then the checkout. For example, with po null, no vehicleTaxes and a
     * checkout total, the checkout total is used.
     */
    fun startCheckout(po: PaymentOption?) {
        val total = po?.total ?: vehicleTaxes?.total ?: checkout?.total
        val totalDisplay = po?.totalDisplay ?: vehicleTaxes?.totalDisplay ?: checkout?.totalDisplay

        val preferredPaymentMethod = po?.preferredPaymentMethod ?: checkout?.preferredPaymentMethod
        val serviceFee = po?.serviceFee ?: checkout?.serviceFee

        val productOrder = BaseActivity4.createProductOrder(null, null, total, totalDisplay, paymentContext?.uppercase(Locale.ROOT))

        var selectedMethod = preferredPaymentMethod
        var message: String? = null
        // When the option has no preferred method but the checkout does, the checkout's method is
        // used and its message is sent too. A method taken from the option carries no message.
        if (checkout != null && po?.preferredPaymentMethod == null && checkout?.preferredPaymentMethod != null) {
            message = checkout?.preferredPaymentMethod?.message
            selectedMethod = checkout?.preferredPaymentMethod
        }

        val productBuyRequest = ProductBuyRequest()
        productBuyRequest.paymentMethod = selectedMethod
        productBuyRequest.message = message
        productBuyRequest.marketPlaceValue = total
        productBuyRequest.paymentType = paymentContext?.uppercase(Locale.ROOT)
        productBuyRequest.productOrder = productOrder
        productBuyRequest.serviceFee = serviceFee

        buyProduct(productBuyRequest, 235)
    }

    /**
     * Options come from the checkout. When taxes are loaded and the checkout has items, the
     * selected item's options are used instead, if that item has any. For example,
     * selectedItemIndex 3 with 2 items uses item 0. Without options or a paymentContext, checkout
     * starts directly with no option.
     */
    fun openPaymentOptions() {
        var options = checkout?.paymentOptions
        if (vehicleTaxes != null) {
            val taxes = checkout?.items
            if (taxes != null && !taxes.isEmpty()) {
                val selectedIndex = if (taxes.size > selectedItemIndex) selectedItemIndex else 0
                options = taxes[selectedIndex].paymentOptions ?: options
            }
        }
        if (options != null && paymentContext != null) {
            paymentOptionsSheet?.show(this, options, paymentContext!!)
        } else {
            startCheckout(null as PaymentOption?)
        }
    }

    /**
     * Binds the status, then tracks its screen once per distinct "type_status" pair. A null status
     * only clears the binding. A forced status is neither tracked nor stored as the last key. For
     * example, type IPVA with status SOON tracks the no-debits screen and logs ipva_no_debits.
     */
    fun updateDebitStatus(status: VehicleDebitStatus?) {
        binding.setDebitStatus(status)
        if (status != null) {
            val newKey = status.type + "_" + status.status
            if (newKey != lastDebitStatusKey && !status.isForce) {
                val event = status.type?.lowercase(Locale.ROOT)
                if (event != null) {
                    var eventAction: String? = null
                    val resId = when (status.status) {
                        "OUT_CITY" -> R.string.screen_taxes_error_final
                        "OK" -> {
                            // OK counts as has_debits when payment is enabled and no order exists
                            // yet, or always for FINES. Otherwise nothing is tracked, but the key
                            // is still stored.
                            if ((status.isPaymentEnabled && status.taxDebitOrder == null) || event.equals("FINES", ignoreCase = true)) {
                                eventAction = "has_debits"
                                R.string.screen_taxes_has_debits
                            } else -1
                        }
                        "RENAVAM_ERROR" -> R.string.screen_taxes_error_temporary
                        "NO_RENAVAM" -> R.string.screen_taxes_renavam
                        "SOON" -> {
                            eventAction = "no_debits"
                            R.string.screen_taxes_no_debits
                        }
                        else -> -1
                    }

                    if (resId > 0) {
                        // The amount is the checkout's display total as text, or empty when no
                        // checkout is loaded.
                        val amount = checkout?.totalDisplay?.toString() ?: ""
                        val eventMap = hashMapOf("tax_amount" to amount)
                        screenName = AnalyticsTracker.buildScreenName(event, resId, this)
                        AnalyticsTracker.getInstance(this).trackScreen(this, screenName, eventMap)

                        if (eventAction != null) {
                            AnalyticsTracker.getInstance(this).logEvent(String.format("%s_%s", event, eventAction))
                        }
                    }
                }
                this.lastDebitStatusKey = newKey
            }
        }
    }

    /**
     * Errors for other lookups are ignored, and progress is left showing.
     */
    @Subscribe fun onEvent(event: VehicleRequestError) {
        if (event.request == this.pendingRequestTag) {
            hideProgress()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    /**
     * Builds the vehicle from the plate, renavam and state in the matched request's body, not from
     * the reply. Because it skips selectVehicle, the saved selection and the caches are left
     * unchanged.
     */
    @Subscribe fun onEvent(s: VehicleLoadedEvent) {
        val request = s.request
        if (request == pendingRequestTag) {
            hideProgress()
            val lookup = request as VehicleLookupResult?
            vehicle = UserSession.buildVehicle(lookup?.body?.registrationPlate, lookup?.body?.renavam, lookup?.body?.state)
            binding.vehicle = vehicle
            loadVehicleData()
        }
    }

    /**
     * Matched against the documents request, not the vehicle lookup.
     */
    @Subscribe open fun onEvent(e: DebitsAcknowledgedEvent) {
        if (e.request == this.ticketsRequest) {
            hideProgress()
            refreshPending = true
        }
    }
}
