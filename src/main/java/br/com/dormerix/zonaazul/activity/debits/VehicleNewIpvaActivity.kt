/*
 * Runs a multi-step tax-debit checkout for the selected vehicle. It posts request events on the
 * EventBus and handles a reply only when the reply's request equals the last one it sent, then
 * shows the result through Compose state. onCreate builds three nav routes (Checkout,
 * PaymentOption, Detail), wires the bottom sheets and back handling, and asks for the debits;
 * DebitsLoadedEvent fills checkoutData or debitSummary, and IpvaScaffold uses these to pick the
 * nav host or the status screen. Paying runs submitPayment, then TaxOrderRequestEvent, then the
 * success or failure event, then handleOrderStatus, which polls while processing, starts
 * fingerprint or challenge auth and, on approval, asks for required documents.
 */
package br.com.dormerix.zonaazul.activity.debits

import app.ui.lambda.callComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.dispatch.AnalyticsTracker
import api.ApiServiceFactory
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import com.google.gson.Gson
import components.HeaderVehicle
import components.LoadingViewCompose
import components.ToolBar
import app.ui.VehicleStateHolder
import debits.CheckoutStep
import common.ErrorEvent
import app.events.DebitCheckErrorEvent
import app.events.DebitRequestEvent
import app.events.DebitsAcknowledgedEvent
import app.events.DebitsLoadedEvent
import app.events.OrderUpdatedEvent
import app.events.PaymentFailureEvent2
import app.events.PaymentSuccessEvent
import app.events.ProcessingRequestEvent
import app.events.RequiredDocumentsEvent
import app.events.RequiredDocumentsRequestEvent
import app.events.TaxOrderRequestEvent
import app.events.VehicleCheckErrorEvent
import app.events.VehicleLoadedEvent
import app.events.VehicleLookupResult
import app.events.VehicleRequestError
import loading.LoadingSlide
import modifiers.clickableNoRipple
import navhost.CustomNavHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import activity.base.BaseActivity2
import tabs.TabItem
import screens.PaymentOptionsScreen
import screens.VehicleDebitInformation
import screens.VehicleDebits
import screens.VehicleDebitsStatusScreen
import app.ui2.ComboSelectorView
import app.ui2.RegisterVehicleSheet
import app.ui2.VehicleSelectSheet
import app.core5.UserSession
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity
import app.sheets.BaseSheet
import app.sheets.ImageSheet
import app.sheets.PaymentOptionsInfoBottomSheet
import app.debit.DebitStatus
import theme.AppTheme
import java.io.IOException
import java.util.Locale

/**
 * Members used here but not declared in this class, such as currentVehicle, screenName,
 * refreshPending, pendingPaymentRequest, confirmedPayment, handleError and the auth starters, come
 * from BaseActivity2 or its surroundings, so their rules live there.
 */
class VehicleNewIpvaActivity : BaseActivity2() {

    companion object {
        const val zeroValue = 0

        /** The screen's scaffold (MultiLambda 22 draws it so). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun renderScaffold(activity: VehicleNewIpvaActivity, linkMessages: List<*>, bottomBarSize: MutableState<*>, composer: Composer, changed: Int): Unit? =
            callComposable(composer, changed) {
                // The casts are unchecked for the type arguments: a list holding other elements,
                // or a state holding something other than IntSize, fails with ClassCastException
                // only when an element or the value is read.
                activity.IpvaScaffold(linkMessages as List<TabItem>, bottomBarSize as MutableState<IntSize>)
            }
    }

    //Behaviour for Bottomsheets
    private lateinit var vehicleBottomSheetLegacy: VehicleSelectSheet
    private lateinit var paymentOptionsInfoBottomSheet: PaymentOptionsInfoBottomSheet
    private lateinit var registerVehicleNumberBottomSheet: RegisterVehicleSheet
    private lateinit var imageBottomSheet: ImageSheet
    /**
     * Nullable, unlike the other sheets, and built in onCreate with the installment list known at
     * that moment.
     */
    private var installmentBottomSheet: ComboSelectorView? = null

    /** The installment plan the user picked on the installment sheet, if any. */
    var monthlyPayment: br.com.dormerix.zonaazul.model.MonthlyPayment? = null
    private var pendingDebitRequest: DebitRequestEvent? = null
    private var processingRequest: ProcessingRequestEvent? = null
    private var taxOrderRequest: TaxOrderRequestEvent? = null
    var vehicleSelection: VehicleLookupResult? = null
    private var requiredDocumentsRequest: RequiredDocumentsRequestEvent? = null

    // Analytics do nome chave
    val flowName = "IPVA".lowercase(Locale.ROOT)

    //Behaviour for Navigations
    private lateinit var navController: NavHostController

    //Routes Behaviour
    private var routeBundle: Bundle? = null

    //Data Carriers
    private val debitsLoaded = mutableStateOf(false)
    /**
     * Set from DebitsLoadedEvent.processing on every debits reply, including the replies that only
     * trigger another poll.
     */
    private val debitEventFlag = mutableStateOf<Boolean?>(false)
    /**
     * When non-null after loading, IpvaScaffold shows the nav host. It is cleared for a single
     * item that is only due soon and on every debit check error, which switches the screen to
     * debitSummary.
     */
    private val checkoutData = mutableStateOf<VehicleTaxesCheckout?>(null)
    private val currentOrder = mutableStateOf<TaxDebitOrder?>(null)
    /**
     * The status shown in place of the checkout; set for the single SOON item and for every check
     * error, and read only when checkoutData is null.
     */
    private val debitSummary = mutableStateOf<DebitStatus?>(null)
    /**
     * isLoading drives LoadingViewCompose and isLoadingSlide drives LoadingSlide;
     * requestVehicleDebits(true) is what turns the slide on.
     */
    private val isLoading = mutableStateOf(false)
    private val isLoadingSlide = mutableStateOf(false)

    // Screen State
    var user: User? = null
    val selectedVehicle = mutableStateOf<Vehicle?>(null)
    private val disclaimerText = mutableStateOf<String?>(null)
    /**
     * Set true just before the order request is posted in submitPayment. handleOrderStatus reads
     * it to tell a fresh result (screen tracking) from a status seen on reload (event logging),
     * then resets it.
     */
    private var awaitingPaymentResult = false
    /**
     * Once true, the rejected-payment analytics are skipped for the rest of this activity's life;
     * nothing here resets it.
     */
    private var rejectionShown = false

    //Screen Step
    private val currentStep = mutableStateOf(CheckoutStep.Checkout)

    //Payment Option Select
    private var redeemCode: String? = null
    /**
     * Filled when the user taps an option on the PaymentOption route; the Detail route reads it,
     * and vehicle changes from results 205 and 206 reset it to null.
     */
    private val selectedPaymentOption = mutableStateOf<PaymentOption?>(null)

    // The payment goes on only once the user confirmed it on confirmationSheet, when there is one.
    private var paymentConfirmed = false
    private var confirmationSheet: app.sheets.ConfirmDocumentBottomSheet? = null
    /**
     * Not changed here; its value only goes into the finish_payment_flow analytics parameters.
     */
    private var totalDebits: Boolean = false
    /**
     * Starts from the remote config JSON parsed in onCreate; showPaymentOptionInfo hands it to the
     * info sheet, which may receive null.
     */
    private val feeQuoteSheet = mutableStateOf<QuoteSheet?>(null)
    /**
     * Restored from saved state or from an activity result. When set, submitPayment pays only its
     * id and the PaymentOption route may take its payment options.
     */
    private var selectedInstallment: VehicleTaxes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linkMessages = ArrayList<TabItem>()

        //Get initial data
        isLoading.value = false
        isLoadingSlide.value = false
        screenName = AnalyticsTracker.buildScreenName("", R.string.screen_ipva, this)
        if (user == null) {
            user = UserSession.getUser()
        }
        // Uses the session's user when none was set before.
        AnalyticsTracker.setUserProperty("IPVA", user)
        // currentVehicle feeds every request body built below (debits, order, documents), so
        // changing it and reloading must go together.
        currentVehicle = UserSession.getSelectedVehicle(this)
        selectedVehicle.value = currentVehicle
        Log.i("VEHICLE>>", "onCreate: ${currentVehicle?.registrationPlate}")
        // Pairs with onSaveInstanceState so a picked installment survives the activity being
        // recreated.
        if (savedInstanceState != null) {
            selectedInstallment =
                savedInstanceState.getParcelable("selectedInstallment")
        }
        routeBundle = intent.getBundleExtra("routeNotification")
        // Only the exact string "true" counts; any other value or a missing bundle skips the
        // analytics event.
        if (routeBundle?.getString("externalwebvalidation") == "true") {
            val eventParams = Bundle().apply { putString("payment_context", "IPVA") }
            AnalyticsTracker.getInstance(this).logEvent(eventParams, "document_send_success")
        }
        disclaimerText.value = ViewUtils.getRemoteString("disclaimer_ipva")
        setContent {
            // Height of the bottom area, used as bottom padding of the navigation host
            val bottomBarSize = remember { mutableStateOf(IntSize.Zero) }
            // navController is lateinit and first assigned here during composition, so the routes,
            // the back callback and the order handlers that read it rely on the content having
            // been composed first.
            navController = rememberNavController()
            // Maps each destination route to its CheckoutStep; a route matching no step leaves
            // currentStep as it was.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                CheckoutStep.values().firstOrNull { it.route == destination.route }
                    ?.let { currentStep.value = it }
            }
            AppTheme {
                IpvaScaffold(linkMessages, bottomBarSize)
            }
        }
        // AddVehicle closes whichever sheet is open; every other state is ignored here.
        vehicleBottomSheetLegacy = VehicleSelectSheet(this).apply {
            setEventListener { state: VehicleSelectSheet.State ->
                when (state) {
                    is VehicleSelectSheet.State.AddVehicle -> {
                        closeBottomSheets()
                    }
                    else -> {
                        // No - op
                    }
                }
            }
        }
        installmentBottomSheet = ComboSelectorView(this)
        // The list is read once, here, from selectedPaymentOption; choosing an option later does
        // not refill this sheet.
        installmentBottomSheet?.showList(
            "Opc\u00f5es de parcelamento",
            R.layout.item_installment_option,
            146,
            selectedPaymentOption.value?.monthlyPayments
        )
        installmentBottomSheet?.setItemEventListener { _, _ ->

        }
        // Checkout route: the vehicle header card and the debits list; tapping the header opens
        // the vehicle sheet and onPayBills moves to the PaymentOption route.
        linkMessages.add(
            TabItem(
                CheckoutStep.Checkout.route,
                { padding ->
                    LazyColumn(
                        modifier = Modifier.padding(padding),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                            HeaderVehicle(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .background(
                                        AppTheme.colors.cardBackground,
                                        RoundedCornerShape(20.dp)
                                    )
                                    .padding(20.dp)
                                    .clickableNoRipple(onClick = { vehicleBottomSheetLegacy.show() }),
                                vehicle = selectedVehicle.value,
                                hasBackgroundImage = true
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                        item {
                            VehicleDebits(
                                checkoutData.value,
                                currentOrder.value,
                                onPayBills = { navController.navigate(CheckoutStep.PaymentOption.route) },
                                onVehicleSelected = { vehicleBottomSheetLegacy.show() },
                                onSelectTerm = {},
                                onInstallmentSelect = {},
                                disclaimerText.value
                            )
                        }
                    }
                },
                null,
                true,
                20
            )
        )
        // PaymentOption route. The options come from the checkout only when checkoutData is set
        // and singleChoice is exactly false; for example singleChoice true or null, or no
        // checkout, takes selectedInstallment's options, which are null when no installment was
        // picked.
        linkMessages.add(
            TabItem(
                CheckoutStep.PaymentOption.route,
                { padding ->
                    val options =
                        if (checkoutData.value?.singleChoice == false && checkoutData.value != null) {
                            checkoutData.value?.paymentOptions
                        } else {
                            selectedInstallment?.paymentOptions
                        }
                    // The terms callback goes through the back dispatcher, so the callback
                    // registered below pops this step before the activity can finish.
                    PaymentOptionsScreen(
                        modifier = Modifier.padding(
                            start = 20.dp,
                            end = 20.dp,
                            bottom = padding.calculateBottomPadding()
                        ),
                        vehicle = selectedVehicle.value,
                        onTermsClicked = { onBackPressedDispatcher.onBackPressed() },
                        paymentOptions = options,
                        onPaymentSelected = {
                            selectedPaymentOption.value = it
                            navController.navigate(CheckoutStep.Detail.route)
                        },
                        showLoading = { showLoading() },
                    )
                },
                null,
                true,
                20
            )
        )
        // Detail route: shows the vehicle, checkout and chosen option; the info action opens the
        // fee sheet and payWithCard receives the card the user chose.
        linkMessages.add(
            TabItem(
                CheckoutStep.Detail.route,
                { padding ->
                    VehicleDebitInformation(
                        Modifier.padding(padding),
                        selectedVehicle.value,
                        { closeBottomSheets() },
                        checkoutData.value,
                        selectedPaymentOption.value,
                        null,
                        { showPaymentOptionInfo() },
                        { payWithCard(it) }
                    )
                },
                null,
                true,
                20
            )
        )
        // A missing config leaves the fee sheet null; malformed JSON makes Gson throw during
        // onCreate.
        val fallbackJson = ViewUtils.getConfigJson("ipva_service_fee_info")
        val fallbackSheet = if (fallbackJson != null) {
            Gson().fromJson(fallbackJson.toString(), QuoteSheet::class.java)
        } else {
            null
        }
        feeQuoteSheet.value = fallbackSheet
        // Back closes the first open sheet, otherwise steps back one route, otherwise finishes.
        // For example, on Detail with no sheet open, back returns to PaymentOption, and a second
        // back returns to Checkout.
        onBackPressedDispatcher.addCallback(this) {
            if (!closeBottomSheets() && !navigateBackInternally()) {
                finish()
            }
        }
        paymentOptionsInfoBottomSheet = PaymentOptionsInfoBottomSheet(this)
        registerVehicleNumberBottomSheet = RegisterVehicleSheet(this).apply {
            // The sheet starts with the vehicle known at creation; later vehicle changes do not
            // update this field here.
            this.vehicle = currentVehicle
            setEventListener {
                when (it) {
                    RegisterVehicleSheet.State.ImageAction -> {
                        imageBottomSheet.show()
                    }

                    else -> {
                        // No - op
                    }
                }
            }
            // What is typed goes to this screen's handler of the sheet (ActionHandler.onResult).
            eventListener = app.core3.ActionHandler(this@VehicleNewIpvaActivity, 13)
        }
        // Assigned after the register sheet's listener that calls it; that listener runs only on
        // user action, after onCreate has returned, so the lateinit is set by then.
        imageBottomSheet = ImageSheet(this)

        //Then request
        requestVehicleDebits(true)
    }

    /**
     * The screen under setContent: the toolbar, then the checkout steps ([linkMessages], padded by
     * the height of the bottom area in [bottomBarSize]) or the debits' status, and the loading views.
     */
    @Composable
    private fun IpvaScaffold(linkMessages: List<TabItem>, bottomBarSize: MutableState<IntSize>) {
        // The help action in the toolbar opens the same fee info as the Detail route.
        Scaffold(
            topBar = {
                ToolBar(
                    title = stringResource(R.string.vehicle_ipva_title),
                    onBackClick = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    actionType = "HELP",
                    onActionClick = {
                        showPaymentOptionInfo()
                    }
                )
            },
            backgroundColor = Color.Transparent
        ) { padding ->
            if (debitsLoaded.value) {
                // Before the first debits reply nothing but the loaders is drawn. After it, the
                // nav host wins over the status screen, and with neither checkout nor summary only
                // the loaders show.
                if (checkoutData.value != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                    ) {
                        // The bottom padding is the measured height in bottomBarSize, converted
                        // from pixels to dp through LocalDensity.
                        CustomNavHost(
                            modifier = Modifier.wrapContentSize(),
                            navController = navController,
                            listData = linkMessages,
                            startDestination = CheckoutStep.Checkout.route,
                            contentPadding = PaddingValues(
                                bottom = with(LocalDensity.current) {
                                    bottomBarSize.value.height.toDp()
                                }
                            )
                        )
                    }
                } else if (debitSummary.value != null) {
                    // The status screen's callbacks open the vehicle sheet, reset the register
                    // sheet or go back through the dispatcher.
                    VehicleDebitsStatusScreen(
                        Modifier.padding(padding),
                        selectedVehicle.value,
                        { vehicleBottomSheetLegacy.show() },
                        debitSummary.value,
                        { registerVehicleNumberBottomSheet.reset() },
                        { vehicleBottomSheetLegacy.show() },
                        { onBackPressedDispatcher.onBackPressed() }
                    )
                }
            }
            // Drawn after the content inside the scaffold body, so the loaders sit above whichever
            // screen is shown.
            LoadingViewCompose(isLoading)
            LoadingSlide("taxes_loading_info", isLoadingSlide)
        }
    }

    fun showPaymentOptionInfo() {
        val paymentOption = selectedPaymentOption.value
        // Posted 300 ms later on the main looper; the sheet receives whatever feeQuoteSheet holds
        // at that moment.
        Handler(Looper.getMainLooper()).postDelayed(
            { paymentOptionsInfoBottomSheet.showQuote(feeQuoteSheet.value) },
            300
        )
    }

    //One Event is receive
    @Subscribe
    fun onEvent(event: DebitsLoadedEvent) {
        if (event.request != pendingDebitRequest) {
            return
        }
        val debits = event.checkout
        currentOrder.value = debits?.order
        // While the backend still processes and the order is not approved, it re-asks after 2500
        // ms and returns with the loaders still on. A null status counts as not approved, because
        // Kotlin's nullable equals returns false; for example processing with status
        // "payment_approved" still goes on, since case is ignored.
        debitEventFlag.value = event.processing
        if (event.processing && !currentOrder.value?.status
                .equals("PAYMENT_APPROVED", ignoreCase = true)
        ) {
            DelayUtils.runDelayed(this, { requestVehicleDebits(true) }, 2500, false)
            return
        }
        hideLoading()
        hideLoadingSlide()
        // A null checkout or item list counts as zero items, which logs the no-debits analytics
        // and renames the screen.
        val count = debits?.items?.size ?: 0
        if (count == 0) {
            val eventParams = Bundle().apply { putString("event_parameter_1", "IPVA") }
            eventParams.putString("event_parameter_2", currentVehicle?.registrationPlate)
            AnalyticsTracker.getInstance(this).logEvent(eventParams, "debit_details_ok")
            AnalyticsTracker.getInstance(this).logEvent(
                screenName,
                flowName,
                "view",
                "no-debits",
                null,
                false
            )
            screenName = AnalyticsTracker.buildScreenName(
                "ipva",
                R.string.screen_taxes_no_debits,
                this
            )
            AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        }
        // Only a single item due "SOON" turns into a status summary with code 200 and clears the
        // checkout; any other count or due status gives no summary.
        debitSummary.value = if (count == 1) {
            val item = debits!!.items!![0]
            if (item.dueStatus == "SOON") {
                checkoutData.value = null
                AnalyticsTracker.getInstance(this).logEvent(
                    screenName,
                    flowName,
                    "view",
                    "available-soon",
                    null,
                    false
                )
                val eventParams = Bundle().apply { putString("event_parameter_1", "IPVA") }
                eventParams.putString("event_parameter_2", currentVehicle?.registrationPlate)
                AnalyticsTracker.getInstance(this).logEvent(eventParams, "debit_details_ok")
                screenName = AnalyticsTracker.buildScreenName(
                    "ipva",
                    R.string.screen_taxes_no_debits,
                    this
                )
                AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                DebitStatus(
                    category = "IPVA",
                    code = 200,
                    title = item.title,
                    description = item.description
                )
            } else {
                null
            }
        } else {
            null
        }
        // amount.toString() turns a null amount into the text "null", which is what gets sent as
        // tax_amount.
        if (count > 0) {
            AnalyticsTracker.getInstance(this).logEvent("ipva_has_debits")
            val tax_amount: String? = debits?.items?.get(0)?.amount.toString()
            val eventParams = hashMapOf(Pair("tax_amount", tax_amount))
            AnalyticsTracker.getInstance(this).logEvent(
                screenName,
                flowName,
                "view",
                "has-debits",
                null,
                false
            )
            screenName = AnalyticsTracker.buildScreenName(
                "ipva",
                R.string.screen_taxes_has_debits,
                this
            )
            AnalyticsTracker.getInstance(this).trackScreen(
                this,
                screenName,
                eventParams
            )
        }
        // Runs only when no summary was set: items without their own footer text take the
        // checkout-level one before the checkout is published. In the SOON case checkoutData stays
        // null, so the status screen shows.
        if (debitSummary.value == null) {
            debits?.items?.filter { it.footerPaymentText == null }
                ?.forEach { it.footerPaymentText = debits!!.footerPaymentText }
            checkoutData.value = debits
        }
        // On the first load only an AUTH_CHALLENGE order is resumed here, straight through the
        // challenge starter. On later loads handleAuthOrder covers both auth statuses, and either
        // path returns before order status handling when auth starts.
        if (!debitsLoaded.value) {
            if (currentOrder.value != null && currentOrder.value?.status == "AUTH_CHALLENGE") {
                processAuthChallenge(
                    false,
                    currentOrder.value?.id,
                    currentOrder.value?.category,
                    true
                )
                debitsLoaded.value = true
                return
            }
        } else {
            if (handleAuthOrder(currentOrder.value)) {
                return
            }
        }
        // hasEvent true lets a PROCESSING order show the spinner; debitsLoaded is set last so the
        // scaffold draws content only after checkoutData or debitSummary is settled.
        if (currentOrder.value != null) {
            handleOrderStatus(true)
        }
        debitsLoaded.value = true
    }

    @Subscribe
    fun onEvent(event: DebitsAcknowledgedEvent) {
        // Matched against the required-documents request, not the debits request; it only hides
        // the spinner and marks a refresh as pending.
        if (event.request != requiredDocumentsRequest) {
            return
        }
        hideLoading()
        refreshPending = true
    }

    @Subscribe
    fun onEvent(event: DebitCheckErrorEvent) {
        val rawData = event.message
        val errorData = event.response
        if (event.request != pendingDebitRequest) {
            return
        }
        // Clearing both order and checkout before setting the summary makes the scaffold switch to
        // the status screen.
        checkoutData.value = null
        currentOrder.value = null
        debitsLoaded.value = true
        hideLoadingSlide()
        var errorMessage = event.title
        var errorDescription = rawData
        var action = "view"
        var analyticsLabel: String? = null
        var actionLabel: String? = null
        // With no response the code is 0, which falls into the else branch below.
        val statusCode = errorData?.code() ?: 0
        when (statusCode) {
            409 -> analyticsLabel = "document-mismatch"
            412 -> analyticsLabel = "state-mismatch"
            // On 417 the error body is converted with Retrofit into a TrustedDeviceSheet whose
            // title, text and action label replace the event's. With no body all three become
            // null; an IOException while parsing keeps the event's title and message.
            417 -> {
                val responseBody = errorData?.errorBody()
                val converter = ApiServiceFactory.getRetrofit()
                    .responseBodyConverter<TrustedDeviceSheet>(TrustedDeviceSheet::class.java, arrayOf())
                try {
                    val deviceSheet: TrustedDeviceSheet? =
                        if (responseBody != null) converter.convert(responseBody) else null
                    errorMessage = deviceSheet?.title
                    errorDescription = deviceSheet?.text
                    actionLabel = deviceSheet?.actionLabel
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                analyticsLabel = "missing-document"
            }
            else -> {
                // For other codes, an event carrying a throwable goes to handleError and logs no
                // analytics label; otherwise the message itself becomes the label with action
                // "error".
                if (event.throwable != null) handleError(event) else {
                    action = "error"
                    analyticsLabel = errorDescription
                }
            }
        }
        if (analyticsLabel != null) AnalyticsTracker.getInstance(this).logEvent(
            screenName,
            flowName,
            action,
            analyticsLabel,
            null,
            false
        )
        val event_params = Bundle().apply { putString("event_parameter_1", "IPVA") }
        event_params.putString("event_parameter_2", currentVehicle?.registrationPlate ?: null)
        event_params.putString("event_parameter_3", errorMessage)
        AnalyticsTracker.getInstance(this).logEvent(event_params, "debit_check_error")
        // A summary is set on every error, including code 0, so the status screen always replaces
        // the checkout after a failed check.
        debitSummary.value = DebitStatus(
            category = "IPVA",
            code = statusCode,
            title = errorMessage,
            description = errorDescription,
            actionLabel = actionLabel,
            data = event.details
        )
    }

    //Next Steps for Success
    @Subscribe
    fun onEvent(event: PaymentSuccessEvent) {
        if (event.request != taxOrderRequest) {
            return
        }
        currentOrder.value = event.order
        // The order's paymentType wins when non-empty, then the payment method's type, then
        // "CREDIT". For example an empty paymentType with a method of type "DEBIT" reports
        // "DEBIT".
        val paymentType = if (!currentOrder.value?.paymentType.isNullOrEmpty() && currentOrder.value != null) {
            currentOrder.value?.paymentType ?: "CREDIT"
        } else {
            currentOrder.value?.paymentMethod?.type ?: "CREDIT"
        }
        AnalyticsTracker.getInstance(this).trackPurchase(
            currentOrder.value?.total,
            currentOrder.value?.id,
            "IPVA",
            paymentType,
            currentVehicle?.registrationPlate,
            redeemCode,
            currentOrder.value?.monthlyInstallments?.toString(),
            currentOrder.value?.monthlyInstallmentValue?.toString(),
            currentVehicle?.model,
            selectedInstallment?.title,
            currentOrder.value?.paymentMethod?.wallet
        )
        val params = Bundle().apply {
            putString("event_parameter_1", "total_debits: $totalDebits")
            putString("event_parameter_2", "IPVA")
        }
        AnalyticsTracker.getInstance(this).logEvent(params, "finish_payment_flow")
        // When the order needs fingerprint or challenge auth, that flow runs instead. Otherwise
        // the order's status is followed after 2500 ms (approved: back to the checkout, documents).
        if (!handleAuthOrder(currentOrder.value)) {
            DelayUtils.runDelayed(this, { handleOrderStatus(false) }, 2500, false)
        }
    }

    @Subscribe
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request != taxOrderRequest) {
            return
        }
        hideLoadingSlide()
        hideLoading()
        // The dialog shows the failure; refreshPending is handed to the base class, and the
        // loaders are hidden first so the dialog is not covered.
        DialogHelper.showError(this, event, 1, screenName)
        refreshPending = true
        val bundle = Bundle().apply {
            // The message is preferred; with no message the throwable's text is logged, and with
            // neither the text "null".
            putString("event_parameter_1", (event.message ?: event.throwable).toString())
        }
        AnalyticsTracker.getInstance(this).logEvent(bundle, "finish_payment_flow_error")
    }

    @Subscribe
    fun onEvent(event: OrderUpdatedEvent) {
        val order = event.order
        // Matched against the processing request posted by handleOrderStatus for a PROCESSING
        // order.
        if (event.request != processingRequest) {
            return
        }
        currentOrder.value = order
        // Unless auth starts, the loaders close and the debits are reloaded after 2500 ms without
        // the slide, which continues the polling loop until the status changes.
        if (!handleAuthOrder(order)) {
            hideLoadingSlide()
            hideLoading()
            DelayUtils.runDelayed(
                this,
                { requestVehicleDebits(false) },
                2500, false
            )
        }
    }

    @Subscribe
    fun onEvent(event: VehicleCheckErrorEvent) {
        if (event.request != processingRequest) {
            return
        }
        hideLoadingSlide()
        hideLoading()
        refreshPending = true
        // Marks a refresh as pending before handing the error to the base handler, after the
        // loaders are hidden.
        handleError(event)
    }

    @Subscribe
    fun onEvent(event: VehicleLoadedEvent) {
        val eventBase = event.request
        // The cast cannot fail once the request equals vehicleSelection, whose declared type is
        // VehicleLookupResult.
        if (eventBase == vehicleSelection) {
            hideLoading()
            val eventCast = eventBase as VehicleLookupResult?
            val vehicle = UserSession.buildVehicle(
                currentVehicle?.registrationPlate,
                eventCast?.body?.renavam,
                eventCast?.body?.state
            )
            currentVehicle = vehicle
            selectedVehicle.value = vehicle
            // The shared holder, the Compose state and currentVehicle are updated together before
            // reloading, so the new request uses the new vehicle.
            VehicleStateHolder.selectedVehicle.value = currentVehicle
            requestVehicleDebits(true)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleRequestError) {
        if (event.request != vehicleSelection) {
            return
        }
        hideLoading()
        DialogHelper.showError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: RequiredDocumentsEvent) {
        if (event.request != requiredDocumentsRequest) {
            return
        }
        hideLoading()
        val eventRequired = event.documents
        if (!event.failed && eventRequired != null) {
            val requiredData = eventRequired.requiredDocuments
            // When documents are still required, post-payment feedback is skipped. Web validation
            // opens only if both url and callbackUrl are non-empty; else the documents' upload
            // screen opens.
            if (requiredData != null && requiredData.isNotEmpty()) {
                if (!eventRequired.webValidation?.url.isNullOrEmpty() &&
                    !eventRequired.webValidation?.callbackUrl.isNullOrEmpty()
                ) {
                    val bundle = Bundle().apply { putString("payment_context", "IPVA") }
                    AnalyticsTracker.getInstance(this).logEvent(bundle, "pre_aproved_payment")
                    openWebValidation(eventRequired.webValidation?.url)
                } else {
                    openDocumentUpload(flowName, checkoutData.value?.order?.id, currentVehicle)
                }
                return
            }
        }
        // Reached when no documents are required, and also for a failed reply that still carries
        // documents; null prompt flags count as false.
        if (eventRequired != null) {
            val aValue = eventRequired.showBrandAmbassador
            var showAmbassador = false
            if (aValue != null) {
                showAmbassador = aValue
            }
            val bValue = eventRequired.npsReview
            var isNpsReview = false
            if (bValue != null) {
                isNpsReview = bValue
            }
            showReviewPrompts(showAmbassador, isNpsReview)
        }
    }

    fun hideLoadingSlide() {
        isLoadingSlide.value = false
    }

    /**
     * These overrides let base-class flows drive the Compose loader flags used by IpvaScaffold.
     */
    override fun hideLoading() {
        isLoading.value = false
    }

    override fun onRetryDebits(id: Long?) {
        // Retrying reloads without the slide, whatever id is passed.
        requestVehicleDebits(false)
    }

    override fun showLoading() {
        Log.i("PAYMENT>>", "showUILoading!!!")
        isLoading.value = true
    }

    override fun onPaymentError(error: ErrorEvent?) {
        hideLoadingSlide()
        hideLoading()
        DialogHelper.showError(this, error, 1, screenName)
        // Same handling as PaymentFailureEvent2 minus the analytics: loaders off, error dialog,
        // refresh marked pending.
        refreshPending = true
    }

    override fun submitPayment(
        option: OrderPaymentRequest?,
        fingerprintBody: PaymentFingerprintBody?
    ) {
        val request = option
        if (request == null) {
            return
        }
        // The base submitPayment runs first, before the confirmation and validation checks below.
        super.submitPayment(request, fingerprintBody)
        showLoading()
        // Until confirmed, an existing sheet that is not showing parks the request and fingerprint
        // in the base class's pending fields and is shown instead; the spinner turned on just
        // above stays on. If the sheet is already showing, the payment goes on.
        if (!paymentConfirmed) {
            val sheet = confirmationSheet
            if (sheet != null && !sheet.isShowing) {
                pendingPaymentRequest = request
                pendingFingerprintBody = fingerprintBody
                sheet.show()
                return
            }
        }
        // A failed validation returns without posting the order.
        if (!validatePayment(request.paymentMethod, request, fingerprintBody)) {
            return
        }
        val methodId = request.methodId
        redeemCode = request.redeemCode
        // The order payload merges the payment request's fields with the current vehicle's
        // identifiers; installment fields are set only when the request has a monthly payment.
        val orderPayload = TaxOrderRequest().apply {
            paymentMethodId = methodId
            redeemCode = this@VehicleNewIpvaActivity.redeemCode
            tfa = request.tfa
            token = request.token
            tokenType = request.tokenType
            walletCardProcessor = request.walletCardProcessor
            walletCardType = request.walletCardType
            walletAuthorizationAmount = request.walletAuthorizationAmount
            registrationPlate = currentVehicle?.registrationPlate
            ownersDocument = currentVehicle?.ownersDocument
            registrationCode = currentVehicle?.renavam
            state = currentVehicle?.state
            request.monthlyPayment?.let { monthly ->
                monthlyInstallments = monthly.installments
                monthlyInstallmentValue = monthly.installmentValue
            }
        }
        // With no installment, every checkout item id above zero is paid, a null id counting as 0;
        // for example ids 10, null, 12 give [10, 12]. With an installment only its id is sent, or
        // 0 if that id is null.
        val selectedIds = ArrayList<Long>().apply {
            if (selectedInstallment == null) {
                val items = checkoutData.value?.items
                if (items != null) {
                    for (tax in items) {
                        val tid = tax.id ?: 0L
                        if (tid > 0) add(tid)
                    }
                }
            } else {
                add(selectedInstallment?.id ?: 0L)
            }
        }
        orderPayload.id = selectedIds
        orderPayload.fingerprint = fingerprintBody
        // Set before posting, so the result handled by handleOrderStatus is tracked as this
        // payment's outcome.
        awaitingPaymentResult = true
        orderPayload.serviceFeeSegment = ViewUtils.getRemoteString("service_fee_segment")
        // Stored before the post, so a reply delivered during the post call still matches in the
        // success or failure handler.
        taxOrderRequest = TaxOrderRequestEvent("ipva", orderPayload)
        EventBus.getDefault().post(taxOrderRequest)
    }

    override fun onOrderCreated(order: Order?) {
        // Only these six fields are copied from the created order before its status is followed,
        // with no spinner.
        currentOrder.value = TaxDebitOrder().apply {
            id = order?.id
            category = order?.category
            paymentType = order?.paymentType
            status = order?.status
            total = order?.total
            title = order?.title
        }
        handleOrderStatus(false)
    }

    fun handleOrderStatus(hasEvent: Boolean) {
        val s = flowName.lowercase(Locale.ROOT)
        // With no order the status counts as "OPEN"; statuses that match no branch below do
        // nothing apart from the auth check at the end.
        val status = currentOrder.value?.status ?: "OPEN"
        when (status) {
            "PAYMENT_APPROVED", "APPROVED" -> {
                // Approved followup (documents + navigation)
                if (awaitingPaymentResult) {
                    awaitingPaymentResult = false
                    screenName = AnalyticsTracker.buildScreenName(
                        s,
                        R.string.screen_taxes_payment_success,
                        this
                    )
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    AnalyticsTracker.getInstance(this).logEvent(
                        String.format("%s_payment", s)
                    )
                } else {
                    AnalyticsTracker.getInstance(this).logEvent(
                        screenName,
                        flowName,
                        "view",
                        "payment-accepted",
                        null,
                        false
                    )
                }
                // Leaving a later step pops back to the Checkout route, removing the steps above
                // it, before required documents are requested.
                if (currentStep.value != CheckoutStep.Checkout) {
                    navController.navigate("Checkout") { popUpTo("Checkout") { inclusive = true } }
                }
                hideLoading()
                requestRequiredDocuments()
            }

            "OPEN", "PAYMENT_REJECTED" -> {
                // Rejected analytics are sent once
                if (status == "PAYMENT_REJECTED" && !rejectionShown) {
                    rejectionShown = true
                    if (awaitingPaymentResult) {
                        awaitingPaymentResult = false
                        screenName = AnalyticsTracker.buildScreenName(
                            s,
                            R.string.screen_taxes_payment_rejected,
                            this
                        )
                        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    } else {
                        AnalyticsTracker.getInstance(this).logEvent(
                            screenName,
                            s,
                            "view",
                            "payment-declined",
                            null,
                            false
                        )
                    }
                }
                // Both OPEN and PAYMENT_REJECTED mark a refresh pending and hide the spinner,
                // whether or not analytics were sent.
                refreshPending = true
                hideLoading()
            }

            "PENDING" -> {
                // PENDING reloads at once, with no delay and no slide.
                requestVehicleDebits(false)
            }

            "PROCESSING" -> {
                if (hasEvent) showLoading()
                // The checkout's order id is preferred over the current order's; for example an
                // order id 7 in the checkout wins over a current order id 9.
                val r_id =
                    if (checkoutData.value != null && checkoutData.value?.order != null && checkoutData.value?.order?.id != null) checkoutData.value?.order?.id else currentOrder.value?.id
                processingRequest = ProcessingRequestEvent(
                    "ipva",
                    r_id
                )
                EventBus.getDefault().post(processingRequest)
                AnalyticsTracker.getInstance(this).logEvent(
                    screenName,
                    flowName,
                    "view",
                    "payment-processing",
                    null,
                    false
                )
            }
        }
        // Runs after every branch; it acts only on AUTH_FINGERPRINT and AUTH_CHALLENGE, which none
        // of the branches above match.
        handleAuthOrder(currentOrder.value)
    }

    fun requestVehicleDebits(clearDisplayed: Boolean) {
        // The flag only switches the loading slide on; the checkout and summary already on screen
        // are left as they are.
        if (clearDisplayed) isLoadingSlide.value = true
        val vData = VehicleDebitRequest(
            currentVehicle?.registrationPlate,
            currentVehicle?.renavam,
            currentVehicle?.ownersDocument,
            currentVehicle?.state
        )
        // The wallet type is sent only when the app state reports a ready payment method;
        // otherwise null.
        val walletType = if ((application as App).appState.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
        val serviceFeeSeg = ViewUtils.getRemoteString("service_fee_segment")
        // Stored before the post so the debits reply and the error handler can match it.
        pendingDebitRequest =
            DebitRequestEvent(flowName, vData, walletType, serviceFeeSeg, null, null)
        EventBus.getDefault().post(pendingDebitRequest)
    }

    private fun requestRequiredDocuments() {
        // True only when the checkout's order exists and its flag is true; a null flag counts as
        // false.
        val requiresDocuments = checkoutData.value != null && checkoutData.value?.order != null && checkoutData.value?.order?.shouldCheckForRequiredDocuments != null && (checkoutData.value?.order?.shouldCheckForRequiredDocuments
            ?: false)
        if (requiresDocuments) {
            showLoading()
            val requestBody = TicketsRequestBody(
                currentVehicle?.registrationPlate,
                currentVehicle?.renavam,
                currentVehicle?.ownersDocument,
                currentVehicle?.state,
                flowName.uppercase(Locale.ROOT),
                (if (checkoutData.value != null) checkoutData.value?.order?.id else null),
                null
            )
            // Stored before the post, for matching RequiredDocumentsEvent and
            // DebitsAcknowledgedEvent.
            requiredDocumentsRequest = RequiredDocumentsRequestEvent(requestBody)
            EventBus.getDefault().post(requiredDocumentsRequest)
        }
    }

    private fun handleAuthOrder(result: TaxDebitOrder?): Boolean {
        if (result?.status == "AUTH_FINGERPRINT") {
            // The spinner is turned on only when the slide is showing and the spinner is not, so
            // auth always runs under a loader if one was already up.
            if (!isLoading.value && isLoadingSlide.value) {
                showLoading()
            }
            startFingerprintAuth(result.id, result.category)
            // Returning true tells callers that an auth flow started and that they must stop their
            // own handling.
            return true
        }
        if (result?.status == "AUTH_CHALLENGE") {
            if (!isLoading.value && isLoadingSlide.value) {
                showLoading()
            }
            startChallengeAuth(result.id, result.category)
            return true
        }
        return false
    }

    /**
     * Closes at most one sheet per call, checked in a fixed order, and reports whether it closed
     * one; back handling relies on that result.
     */
    private fun closeBottomSheets(): Boolean {
        if (vehicleBottomSheetLegacy.open) {
            vehicleBottomSheetLegacy.close()
            return true
        }
        if (registerVehicleNumberBottomSheet.open) {
            registerVehicleNumberBottomSheet.close()
            return true
        }
        if (imageBottomSheet.open) {
            imageBottomSheet.close()
            return true
        }
        if (paymentOptionsInfoBottomSheet.open) {
            paymentOptionsInfoBottomSheet.close()
            return true
        }
        return false
    }

    /** The loaded checkout and status summary, under the names the vehicle sheet's listener clears. */
    var cachedDebits: VehicleTaxesCheckout?
        get() = checkoutData.value
        set(value) { checkoutData.value = value }

    var cachedDetails: DebitStatus?
        get() = debitSummary.value
        set(value) { debitSummary.value = value }

    /** A vehicle picked by id in the sheet: the session's vehicle with that id; another one reloads the debits. */
    fun onVehicleIdSelected(vehicleId: Long?) {
        // An unknown id, or the vehicle already selected, changes nothing; otherwise both cached
        // views are cleared and the debits reload with the slide.
        val vehicle = UserSession.getVehicleById(vehicleId, "id") ?: return
        if (vehicle.id != currentVehicle?.id) {
            currentVehicle = vehicle
            selectedVehicle.value = vehicle
            cachedDebits = null
            cachedDetails = null
            requestVehicleDebits(true)
        }
    }

    /** Opens the vehicle registration; the vehicle it returns (request 205) is taken in onActivityResult. */
    fun addVehicle() {
        // The transition is applied right after the start so it matches the new activity.
        startActivityForResult(Intent(this, RegisterVehicleActivity::class.java), 205)
        applyForwardTransition()
    }

    /** The sheet open over the screen, if any. */
    val currentSheet: BaseSheet?
        get() = listOf(
            vehicleBottomSheetLegacy,
            registerVehicleNumberBottomSheet,
            imageBottomSheet,
            paymentOptionsInfoBottomSheet
        ).firstOrNull { it.open }

    /** Steps back through the nav host; false on the Checkout step, where back leaves the screen. */
    fun navigateBackInternally(): Boolean {
        if (currentStep.value == CheckoutStep.Checkout) return false
        navController.popBackStack()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val pendingOrder = data?.getParcelableExtra<Order>("pendingOrder")
        // Any result carrying an installment replaces selectedInstallment, whatever the request
        // code.
        if (data?.getParcelableExtra<VehicleTaxes>("selectedInstallment") != null) {
            selectedInstallment =
                data.getParcelableExtra<Parcelable>("selectedInstallment") as VehicleTaxes?
        }
        // Result code 5 with a notification bundle reloads the debits and passes the data on to
        // handleNotification; without the bundle the same result goes to the caller and this
        // screen finishes.
        if (resultCode == 5) {
            val bundleRoutes = data?.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE")
            val hasRoutes = bundleRoutes != null
            if (hasRoutes) {
                showLoading()
                requestVehicleDebits(false)
                handleNotification(data)
            } else {
                setResult(5, data)
                finish()
                return
            }
        } else {
            val vehicle = selectedVehicle
            // resultCode -1 is Activity.RESULT_OK. Request 205 also drops the installment, while
            // 206 keeps it; both clear the chosen payment and take the returned vehicle, which is
            // null when no data came back.
            if (requestCode == 205 && resultCode == -1) {
                selectedInstallment = null
                confirmedPayment = null
                selectedPaymentOption.value = null
                currentVehicle = data?.getParcelableExtra<Parcelable>("VEHICLE_EXTRA") as Vehicle?
                vehicle.value = currentVehicle
                VehicleStateHolder.selectedVehicle.value = currentVehicle
                requestVehicleDebits(true)
            } else if (requestCode == 206 && resultCode == -1) {
                confirmedPayment = null
                selectedPaymentOption.value = null
                currentVehicle = data?.getParcelableExtra<Parcelable>("VEHICLE_EXTRA") as Vehicle?
                vehicle.value = currentVehicle
                VehicleStateHolder.selectedVehicle.value = currentVehicle
                requestVehicleDebits(true)
            } else if (requestCode == 321 && pendingOrder != null) {
                navController.navigate("Checkout") { popUpTo("Checkout") { inclusive = true } }
                showLoading()
                requestVehicleDebits(false)
            } else {
                // Every other result goes to the base class.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // screenName is whichever name the event handlers set last, so resuming tracks the most
        // recent state of the screen.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pairs with the restore in onCreate; a null installment is stored as null.
        outState.putParcelable("selectedInstallment", selectedInstallment)
        super.onSaveInstanceState(outState)
    }
}
