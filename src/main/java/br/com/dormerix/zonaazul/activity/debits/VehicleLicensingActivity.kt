/*
 * Runs the vehicle licensing debit checkout: it loads the debts of the selected vehicle, shows
 * them across three Compose nav routes and sends a tax payment order. Work goes out as EventBus
 * posts and returns through the @Subscribe handlers. Each handler compares the reply's request
 * with the event object this class last posted and drops any reply that does not match. Order
 * status from the backend picks the next step: polling again, a fingerprint or challenge
 * authentication, or a required-documents check. The mutableStateOf fields are the shared state
 * the composables read, so assigning them redraws the screen.
 */
package br.com.dormerix.zonaazul.activity.debits

import activity.base.BaseActivity2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import api.ApiServiceFactory
import app.backpress2.BackPressHandler
import booking.compose.BundleUtils
import app.debit.DebitStatus
import app.dispatch.AnalyticsTracker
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
import app.licensing.BuyBlockedListener
import debits.CheckoutStep
import app.listeners.UiSettings
import loading.LoadingSlide
import app.nav.DestinationListener
import screens.PaymentOptionsScreen
import screens.VehicleDebitInformation
import screens.VehicleDebitsStatusScreen
import screens.VehicleLicensingDebits
import app.core5.UserSession
import app.sheets.BaseSheet
import app.sheets.ImageSheet
import app.sheets.MultiHandler
import app.sheets.PaymentOptionsInfoBottomSheet
import tabs.TabItem
import theme.AppTheme
import components.LoadingViewCompose
import components.ToolBar
import app.ui.VehicleStateHolder
import app.ui2.ComboSelectorView
import app.ui2.RegisterVehicleSheet
import app.ui2.VehicleSelectSheet
import navhost.CustomNavHost
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import com.google.gson.Gson
import java.io.IOException
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each nullable request field holds the event object most recently posted for its kind of call.
 * The handlers compare incoming requests to it with !=, so only the reply to the latest call of
 * each kind is acted on.
 */
class VehicleLicensingActivity : BaseActivity2() {
    /**
     * Filled from UserSession in onCreate only when it is still null.
     */
    var user: User? = null
    /**
     * Kept from the last submitted payment so the success handler can report it to trackPurchase.
     */
    var redeemCode: String? = null
    /**
     * Makes the payment-rejected screen tracking in processOrderStatus happen at most once per
     * activity instance.
     */
    var rejectionNotified = false
    /**
     * Read from the routeNotification bundle in onCreate. It switches the toolbar title and
     * originId and is reported in the finish_payment_flow event.
     */
    var totalDebts = false
    /**
     * These four sheets are assigned in onCreate; dismissBottomSheets and currentSheet read all of
     * them, so they must not be called before onCreate.
     */
    lateinit var vehicleBottomSheetLegacy: VehicleSelectSheet
    lateinit var registerVehicleNumberBottomSheet: RegisterVehicleSheet
    lateinit var imageBottomSheet: ImageSheet
    lateinit var paymentOptionsInfoBottomSheet: PaymentOptionsInfoBottomSheet
    var installmentOptionsSheet: ComboSelectorView? = null
    var checkoutId: DebitRequestEvent? = null
    var paymentRequestId: TaxOrderRequestEvent? = null
    var processingRequestId: ProcessingRequestEvent? = null
    var vehicleSearchRequest: VehicleLookupResult? = null
    var documentsRequest: RequiredDocumentsRequestEvent? = null

    /**
     * Assigned during composition in renderRoot, so navigation calls work only after the first
     * composition.
     */
    lateinit var navController: NavHostController
    var keyboardController: SoftwareKeyboardController? = null

    val screenState = mutableStateOf(CheckoutStep.Checkout)

    /**
     * Evaluates to "licensing". sendTicketsRequest uppercases it back to "LICENSING" for the
     * tickets body.
     */
    val flowName = "LICENSING".lowercase(Locale.ROOT)
    /**
     * While null after the first result, renderNavContent shows the status screen instead of the
     * nav host.
     */
    val checkoutData = mutableStateOf<VehicleTaxesCheckout?>(null)
    val selectedPaymentOption = mutableStateOf<PaymentOption?>(null)
    val vehicleState = mutableStateOf<Vehicle?>(null)
    /**
     * The status shown when there is nothing to check out: either the success message for zero
     * items or an error.
     */
    val messageState = mutableStateOf<DebitStatus?>(null)
    val feeSheetState = mutableStateOf<QuoteSheet?>(null)

    val extraState = mutableStateOf<Any?>(null)
    /**
     * documentState keeps the user's own document and is sent as the payment document.
     * userDocumentState starts equal to it, can be changed from the debits screen, and is sent as
     * crlvDocument.
     */
    val documentState = mutableStateOf<String?>(null)
    val userDocumentState = mutableStateOf<String?>(null)
    val crlvValueState = mutableStateOf<Float?>(null)
    val crlvIncludedState = mutableStateOf(false)
    /**
     * True while the backend reports the debits or the order as still processing. It makes the
     * load and update handlers fetch again after a delay.
     */
    val processingState = mutableStateOf(false)
    /**
     * Until the first debits result or error sets this, only the loaders are drawn.
     * DebitsLoadedEvent also uses it to tell the first load from later ones.
     */
    val checkoutScreenShown = mutableStateOf(false)
    /**
     * loadingState drives the generic overlay; taxesLoadingState drives the taxes loading slide
     * that fetchDebits(true) shows.
     */
    val loadingState = mutableStateOf(false)
    val taxesLoadingState = mutableStateOf(false)

    /**
     * Allows one status screen-tracking call per payment attempt. submitPayment sets it, and the
     * first tracked status or the end of a debits load clears it.
     */
    var trackingPending = true
    var originId: String = "LICENSING"

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    val vehicleEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BuyBlockedListener(this))

    @Composable
    private fun renderRoot(tabItems: List<TabItem>) {
        // rememberNavController returns the same controller across recompositions, so reassigning
        // the field keeps one controller.
        navController = rememberNavController()
        keyboardController = LocalSoftwareKeyboardController.current
        // remember keyed on the activity keeps one listener instance across recompositions.
        val destinationListener = remember(this@VehicleLicensingActivity) {
            DestinationListener(this@VehicleLicensingActivity, 4)
        }
        navController.addOnDestinationChangedListener(destinationListener)

        AppTheme {
            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(
                            if (totalDebts) R.string.vehicle_total_debts_title
                            else R.string.vehicle_licensing_title
                        ),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        actionType = "HELP",
                        onActionClick = { }
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                renderNavContent(tabItems, paddingValues)
            }
        }
    }

    @Composable
    private fun renderNavContent(tabItems: List<TabItem>, innerPadding: PaddingValues) {
        // Nothing but the loaders below is drawn until the first result or error arrives.
        if (checkoutScreenShown.value) {
            if (checkoutData.value != null) {
                // The routes come from the tabItems built in onCreate: Checkout, PaymentOption and
                // Detail.
                CustomNavHost(
                    modifier = Modifier.wrapContentSize(),
                    navController = navController,
                    listData = tabItems,
                    startDestination = CheckoutStep.Checkout.route,
                    contentPadding = innerPadding
                )
            } else {
                // Callbacks: edit the vehicle, retry with the taxes loader, return to checkout
                // with a silent refresh, or leave the screen.
                messageState.value?.let { status ->
                    VehicleDebitsStatusScreen(
                        Modifier.padding(innerPadding),
                        vehicleState.value,
                        { openVehicleEditor(null) },
                        status,
                        { _ -> fetchDebits(true) },
                        { navigateToCheckout() },
                        { finish() }
                    )
                }
            }
        }

        // Both loaders are drawn after the content, so they overlay every state above.
        LoadingViewCompose(loadingState)
        LoadingSlide("taxes_loading_info", taxesLoadingState)
    }

    @Composable
    private fun renderDebits(innerPadding: PaddingValues) {
        // Callbacks keep the user's choices of document, CRLV inclusion and value, payment option
        // and fee sheet in state for submitPayment. They also refresh without the loader or move
        // on to the PaymentOption route.
        VehicleLicensingDebits(
            checkoutData.value,
            Modifier.padding(innerPadding),
            vehicleState.value,
            { openVehicleEditor(null) },
            userDocumentState.value,
            processingState.value,
            { document -> userDocumentState.value = document },
            { included, value, document ->
                crlvIncludedState.value = included
                // The CRLV value and inclusion flag are copied as given into the TaxOrderRequest
                // at payment time.
                crlvValueState.value = value
                userDocumentState.value = document
            },
            { option -> selectedPaymentOption.value = option },
            { sheet -> feeSheetState.value = sheet },
            { _ -> fetchDebits(false) },
            { navController.navigate(CheckoutStep.PaymentOption.route) }
        )
    }

    @Composable
    private fun renderPaymentOptions(innerPadding: PaddingValues) {
        // Only the bottom inner padding is applied here; the sides get a fixed 20dp.
        PaymentOptionsScreen(
            Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = innerPadding.calculateBottomPadding()
            ),
            vehicleState.value,
            { openVehicleEditor(null) },
            checkoutData.value?.paymentOptions,
            { option ->
                selectedPaymentOption.value = option
                // The chosen option is stored before navigating so VehicleDebitInformation reads
                // it on the Detail route.
                navController.navigate(CheckoutStep.Detail.route)
            },
            { navController.popBackStack() }
        )
    }

    @Composable
    private fun renderDebitInformation(innerPadding: PaddingValues) {
        // The pay callback hands the composed request to payWithCard.
        VehicleDebitInformation(
            Modifier.padding(innerPadding),
            vehicleState.value,
            { openVehicleEditor(null) },
            checkoutData.value,
            selectedPaymentOption.value,
            userDocumentState.value,
            { navController.popBackStack() },
            { request -> payWithCard(request) }
        )
    }

    /**
     * Order matters here: the content is set before the sheets and routes exist, and the first
     * debits fetch is started last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passed to setContent while still empty; the composable holds this same list object,
        // which the three routes below fill.
        val tabItems = ArrayList<TabItem>()

        // A missing bundle or key gives false, so the flow defaults to plain licensing.
        totalDebts = intent.getBundleExtra("routeNotification")?.getBoolean("TOTAL_DEBTS", false) ?: false
        originId = if (!totalDebts) "LICENSING" else "TOTAL_DEBTS"

        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_licensing, this)
        if (user == null) user = UserSession.getUser()
        // Both document states start from the logged-in user's document.
        documentState.value = user?.document
        userDocumentState.value = user?.document
        AnalyticsTracker.setUserProperty("LICENSING", user)

        // Every request built later reads plate, renavam, owner document and state from this
        // vehicle.
        vehicleState.value = UserSession.getSelectedVehicle(this)

        setContent { renderRoot(tabItems) }

        registerVehicleNumberBottomSheet = RegisterVehicleSheet(this)
        registerVehicleNumberBottomSheet.vehicle = vehicleState.value
        registerVehicleNumberBottomSheet.eventListener = UiSettings(this, 13)
        vehicleBottomSheetLegacy = VehicleSelectSheet(this)
        vehicleBottomSheetLegacy.setEventListener(MultiHandler(this, 19))
        installmentOptionsSheet = ComboSelectorView(this)
        // The installment list is filled from the monthly payments of selectedPaymentOption as it
        // stands at this point.
        installmentOptionsSheet?.showList(
            "Opcões de parcelamento",
            R.layout.item_installment_option,
            146,
            selectedPaymentOption.value?.monthlyPayments
        )
        installmentOptionsSheet?.setItemEventListener(BuyBlockedListener(this))

        tabItems.add(
            TabItem(
                route = CheckoutStep.Checkout.route,
                screen = { paddingValues -> renderDebits(paddingValues) },
                showMenu = true
            )
        )
        tabItems.add(
            TabItem(
                route = CheckoutStep.PaymentOption.route,
                screen = { paddingValues -> renderPaymentOptions(paddingValues) },
                showMenu = true
            )
        )
        tabItems.add(
            TabItem(
                route = CheckoutStep.Detail.route,
                screen = { paddingValues -> renderDebitInformation(paddingValues) },
                showMenu = true
            )
        )

        imageBottomSheet = ImageSheet(this)
        // The remote config JSON is turned into a string and parsed with Gson. A missing config
        // leaves the fee sheet null.
        feeSheetState.value = ViewUtils.getConfigJson("licensing_service_fee_info")
            ?.let { Gson().fromJson(it.toString(), QuoteSheet::class.java) }
        paymentOptionsInfoBottomSheet = PaymentOptionsInfoBottomSheet(this)

        // Back presses go to the handler registered here, bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 6))
        // Passing true shows the taxes loading slide until the first result clears it.
        fetchDebits(true)
    }

    /**
     * A null request returns before the base implementation runs.
     */
    override fun submitPayment(paymentData: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        if (paymentData == null) return
        super.submitPayment(paymentData, body)
        // Set before the deferral check, so the overlay is already showing while the sheet is
        // open.
        loadingState.value = true

        // With no fingerprint pending and the active sheet closed, the request and body are stored
        // in pendingPaymentRequest and pendingFingerprintBody, the sheet is hidden, and nothing is posted now.
        // loadingState has already been set above.
        if (!hasPendingFingerprint) {
            activeSheet?.let { sheet ->
                if (!sheet.open) {
                    pendingPaymentRequest = paymentData
                    pendingFingerprintBody = body
                    // Opening the sheet and returning leaves the order unposted; the stored
                    // request and body stay in the pending fields.
                    sheet.open()
                    return
                }
            }
        }

        // When validation fails, no order is built or posted.
        if (validatePayment(paymentData.paymentMethod, paymentData, body)) {
            val paymentMethodId = paymentData.methodId
            redeemCode = paymentData.redeemCode

            // The order mixes the payment data with the current screen state: vehicle fields from
            // vehicleState (renavam goes in as registrationCode), the subtotal from checkoutData,
            // and the CRLV choices from the debits screen.
            val payment = TaxOrderRequest()
            payment.paymentMethodId = paymentMethodId
            payment.document = documentState.value
            payment.redeemCode = redeemCode
            payment.tfa = paymentData.tfa
            payment.token = paymentData.token
            payment.tokenType = paymentData.tokenType
            payment.walletCardProcessor = paymentData.walletCardProcessor
            payment.walletCardType = paymentData.walletCardType
            payment.walletAuthorizationAmount = paymentData.walletAuthorizationAmount
            payment.registrationPlate = vehicleState.value?.registrationPlate
            payment.ownersDocument = vehicleState.value?.ownersDocument
            payment.registrationCode = vehicleState.value?.renavam
            payment.state = vehicleState.value?.state
            payment.subtotal = checkoutData.value?.subtotal
            payment.crlvDocument = userDocumentState.value
            payment.crlvValue = crlvValueState.value
            payment.crlvIncluded = crlvIncludedState.value
            payment.originId = originId

            // Installment fields are set only when the payment carries a monthly plan; otherwise
            // they stay at their defaults.
            paymentData.monthlyPayment?.let { monthlyPayment ->
                payment.monthlyInstallments = monthlyPayment.installments
                payment.monthlyInstallmentValue = monthlyPayment.installmentValue
            }

            payment.fingerprint = body
            // Re-armed so the first status that follows this payment is tracked once.
            trackingPending = true
            payment.serviceFeeSegment = ViewUtils.getRemoteString("service_fee_segment")
            // A new event per submit, so success or failure replies to an earlier submit no longer
            // match.
            paymentRequestId = TaxOrderRequestEvent(flowName, payment)
            EventBus.getDefault().post(paymentRequestId)
        }
    }

    @Subscribe
    fun onEvent(event: DebitsLoadedEvent) {
        // Replies to any fetch but the latest are ignored.
        if (event.request != checkoutId) return

        val data = event.checkout
        val debitOrder = data?.order
        processingState.value = event.processing

        // While the backend is still processing, another silent fetch runs after 2500 ms. The
        // method returns before any screen state changes, so the taxes slide stays up.
        if (processingState.value) {
            DelayUtils.runDelayed(this, { fetchDebits(false) }, 2500L, false)
            return
        }
        taxesLoadingState.value = false

        val size = data?.items?.size ?: 0

        // Zero items, or no data at all, becomes a success status with code 200. checkoutData is
        // not updated in that case, so if it was null the status screen shows.
        if (size == 0) {
            AnalyticsTracker.getInstance(this).logEvent(
                BundleUtils.of("debit_type", "LICENSING"),
                "debit_details_ok"
            )
            messageState.value = DebitStatus(
                "LICENSING",
                200,
                data?.successMessage?.title,
                data?.successMessage?.text
            )
        } else {
            messageState.value = null
        }

        // checkoutData is replaced only when there are items to show.
        if (messageState.value == null) {
            // Itens sem rodape recebem o rodape geral do checkout
            data?.items
                ?.filter { it.footerPaymentText == null }
                ?.forEach { it.footerPaymentText = data.footerPaymentText }

            checkoutData.value = data
        }

        // On the first load only an AUTH_CHALLENGE order is acted on, through
        // processAuthChallenge. Later loads go through handleAuthOrder, and a started
        // authentication returns early, skipping the status check and the flags below.
        if (!checkoutScreenShown.value) {
            if (debitOrder != null && debitOrder.status == "AUTH_CHALLENGE") {
                processAuthChallenge(false, debitOrder.id, debitOrder.category, true)
            }
        } else if (handleAuthOrder(debitOrder)) {
            return
        }

        // Carregou a order, valida o status de pagamento
        if (debitOrder != null) processOrderStatus(true)

        // From here on, later loads count as repeat loads, and status tracking for this round is
        // closed.
        checkoutScreenShown.value = true
        trackingPending = false
    }

    /**
     * Closes the first open sheet in a fixed order and reports true. Only one sheet closes per
     * call, so several back presses are needed when more than one is open.
     */
    fun dismissBottomSheets(): Boolean {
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

    /** The sheet open over the screen, if any; back leaves the screen only when none is. */
    val currentSheet: BaseSheet?
        get() = listOf(
            vehicleBottomSheetLegacy,
            registerVehicleNumberBottomSheet,
            imageBottomSheet,
            paymentOptionsInfoBottomSheet
        ).firstOrNull { it.open }

    /** Steps back through the nav host; false on the Checkout step, where back leaves the screen. */
    fun navigateBackInternally(): Boolean {
        // On any other route the back stack is popped and true is returned.
        if (navController.currentDestination?.route == CheckoutStep.Checkout.route) return false
        navController.popBackStack()
        return true
    }

    /**
     * The branch is chosen by the status of the order in checkoutData, and a missing order counts
     * as OPEN. The load flag only matters in the PROCESSING branch.
     */
    fun processOrderStatus(load: Boolean) {
        val order = checkoutData.value?.order
        val status = order?.status ?: "OPEN"
        when (status) {
            "PROCESSING" -> {
                // A processing order is followed with a ProcessingRequestEvent, whose reply
                // OrderUpdatedEvent picks up.
                loadingState.value = load
                // Caso carregue uma ordem em processamento continua o fluxo do status de pagamento
                processingRequestId =
                    ProcessingRequestEvent(flowName, checkoutData.value?.order?.id)
                EventBus.getDefault().post(processingRequestId)
            }

            "PENDING" -> {
                // A pending order is polled. Each silent fetch leads back here through
                // DebitsLoadedEvent, one fetch about every 2 seconds while the status stays
                // PENDING.
                fetchDebits(false)
                if (trackingPending) {
                    trackingPending = false
                    screenName = AnalyticsTracker.buildScreenName(
                        "payment-pending",
                        R.string.screen_licensing,
                        this
                    )
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                }
            }

            "OPEN", "PAYMENT_REJECTED" -> {
                // A rejection is tracked only once per instance and only if tracking for this
                // attempt is still open.
                if (status == "PAYMENT_REJECTED" && !rejectionNotified) {
                    rejectionNotified = true
                    if (trackingPending) {
                        trackingPending = false
                        screenName = AnalyticsTracker.buildScreenName(
                            "payment-rejected",
                            R.string.screen_licensing,
                            this
                        )
                        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    }
                }
                // OPEN and rejected orders set refreshPending for later handling.
                refreshPending = true
            }

            "PAYMENT_APPROVED", "APPROVED" -> {
                if (trackingPending) {
                    trackingPending = false
                    screenName = AnalyticsTracker.buildScreenName(
                        "confirmation",
                        R.string.screen_licensing,
                        this
                    )
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                }
                // With false, the documents request is sent only if the order itself asks for it.
                sendTicketsRequest(false)
            }
        }
        // Runs for every status, so an AUTH_FINGERPRINT or AUTH_CHALLENGE order starts its
        // authentication here even though no branch above matches it.
        handleAuthOrder(order)
    }

    @Subscribe
    fun onEvent(event: DebitCheckErrorEvent) {
        val r = event.response
        // Errors for any fetch but the latest are ignored.
        if (event.request != checkoutId) return

        // Clearing checkoutData and marking the screen shown makes renderNavContent draw the
        // status screen with the message set below.
        checkoutData.value = null
        checkoutScreenShown.value = true
        processingState.value = false
        taxesLoadingState.value = false

        var title = event.title
        var text = event.text
        var action: String? = null
        // With no HTTP response the code is 0, which takes the else branch.
        val code = r?.raw()?.code ?: 0

        when (code) {
            // For 412 and 409 the event's own title and text are kept.
            412, 409 -> {}
            417 -> {
                val errorBody = r?.errorBody()
                // For 417 the error body is converted with Retrofit's configured converter into a
                // TrustedDeviceSheet. On IOException the assignments are skipped and the event's
                // title and text remain.
                val converter = ApiServiceFactory.getRetrofit().responseBodyConverter<Any>(
                    TrustedDeviceSheet::class.java,
                    emptyArray()
                )
                try {
                    val sheet = errorBody?.let { converter.convert(it) } as TrustedDeviceSheet?
                    title = sheet?.title
                    text = sheet?.text
                    action = sheet?.actionLabel
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            else -> if (event.throwable != null) {
                // Other codes are passed to handleError only when a throwable is present; the
                // status message is set either way.
                handleError(event)
            }
        }

        AnalyticsTracker.getInstance(this).logEvent("check_error")
        messageState.value = DebitStatus(
            "LICENSING",
            code,
            title,
            text,
            action,
            event.details
        )
    }

    @Subscribe
    fun onEvent(event: PaymentSuccessEvent) {
        // Only the reply to the latest payment submit is handled.
        if (event.request != paymentRequestId) return

        val debitOrder = event.order
        // When checkoutData is null the new order is not stored anywhere.
        checkoutData.value?.order = debitOrder

        AnalyticsTracker.getInstance(this).trackPurchase(
            debitOrder?.total,
            debitOrder?.id,
            "LICENSING",
            debitOrder?.paymentType ?: debitOrder?.paymentMethod?.type ?: "CREDIT",
            vehicleState.value?.registrationPlate,
            redeemCode,
            debitOrder?.monthlyInstallments?.toString(),
            debitOrder?.monthlyInstallmentValue?.toString(),
            vehicleState.value?.model,
            null,
            debitOrder?.paymentMethod?.wallet
        )

        AnalyticsTracker.getInstance(this).logEvent(
            Bundle().apply {
                putString("event_parameter_1", "total_debits: $totalDebts")
                putString("event_parameter_2", "LICENSING")
            },
            "finish_payment_flow"
        )

        // If no authentication step starts, the loader is cleared and after 2500 ms the documents
        // request runs. Its true flag makes the check happen unless the order says otherwise.
        if (!handleAuthOrder(debitOrder)) {
            loadingState.value = false
            DelayUtils.runDelayed(this, { sendTicketsRequest(true) }, 2500L, false)
        }
    }

    @Subscribe
    fun onEvent(event: PaymentFailureEvent2) {
        if (event.request == paymentRequestId) {
            loadingState.value = false
            processingState.value = false
            DialogHelper.showError(this, event, 1, screenName)
            refreshPending = true
            AnalyticsTracker.getInstance(this).logEvent(
                Bundle().apply {
                    putString(
                        "event_parameter_1",
                        (event.message ?: event.reason).toString()
                    )
                },
                "payment_error"
            )
        }
    }

    @Subscribe
    fun onEvent(event: OrderUpdatedEvent) {
        if (event.request != processingRequestId) return

        val debitOrder = event.order
        // Processing continues if either the event says so or the order status is still
        // PROCESSING.
        val processing = event.processing || debitOrder.status == "PROCESSING"
        processingState.value = processing
        checkoutData.value?.order = debitOrder

        if (!handleAuthOrder(debitOrder)) {
            loadingState.value = false
            // Without an authentication step, a silent fetch after 2500 ms reloads the debits, and
            // DebitsLoadedEvent decides what comes next.
            DelayUtils.runDelayed(this, { fetchDebits(false) }, 2500L, false)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleCheckErrorEvent) {
        // This error is matched to the processing request, and it ends that polling: loaders are
        // cleared and a refresh is flagged.
        if (event.request != processingRequestId) return
        loadingState.value = false
        processingState.value = false
        refreshPending = true
        handleError(event)
    }

    @Subscribe
    fun onEvent(event: VehicleLoadedEvent) {
        if (event.request != vehicleSearchRequest) return
        loadingState.value = false

        // The vehicle is rebuilt from the body of the matched request itself, not from other
        // fields of the event.
        val data = event.request as VehicleLookupResult?

        vehicleState.value = UserSession.buildVehicle(
            data?.body?.registrationPlate,
            data?.body?.renavam,
            data?.body?.state
        )
        // The rebuilt vehicle is shared through VehicleStateHolder, and its debits are loaded with
        // the loader shown.
        VehicleStateHolder.selectedVehicle.value = vehicleState.value
        fetchDebits(true)
    }

    @Subscribe
    fun onEvent(event: VehicleRequestError) {
        if (event.request != vehicleSearchRequest) return
        loadingState.value = false
        DialogHelper.showError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: RequiredDocumentsEvent) {
        if (event.request != documentsRequest) return

        // The matching loader is cleared before any branch.
        loadingState.value = false
        val documentSheet = event.documents

        // When documents are still required, the review prompt is skipped. Web validation opens
        // only if both url and callbackUrl are non-empty; else the documents' upload screen opens.
        if (!event.failed && documentSheet != null && !documentSheet.requiredDocuments.isNullOrEmpty()) {
            if (!documentSheet.webValidation?.url.isNullOrEmpty()
                && !documentSheet.webValidation?.callbackUrl.isNullOrEmpty()
            ) {
                AnalyticsTracker.getInstance(this).logEvent("documents_validation")
                openWebValidation(documentSheet.webValidation?.url)
            } else {
                openDocumentUpload(flowName, checkoutData.value?.order?.id, vehicleState.value)
            }
            return
        }

        // When no documents are needed, or the reply failed but still carries a sheet, the review
        // prompts are shown. Missing flags count as false, and a null sheet shows nothing.
        if (documentSheet != null) {
            showReviewPrompts(
                documentSheet.showBrandAmbassador ?: false,
                documentSheet.npsReview ?: false
            )
        }
    }

    @Subscribe
    fun onEvent(event: DebitsAcknowledgedEvent) {
        if (event.request != documentsRequest) return

        loadingState.value = false
        // Acknowledging the debits only clears the loader and flags a refresh.
        refreshPending = true
    }

    /**
     * The request body is captured from vehicleState now, but the event is created and stored
     * after 2000 ms. Until then, a reply to the previous request still matches checkoutId. Two
     * calls 100 ms apart post two events, and only the second one's reply is handled.
     */
    fun fetchDebits(load: Boolean) {
        taxesLoadingState.value = load
        val request = VehicleDebitRequest(
            vehicleState.value?.registrationPlate,
            vehicleState.value?.renavam,
            vehicleState.value?.ownersDocument,
            vehicleState.value?.state
        )
        // GOOGLEPAY is sent only when the app state reports an available Google Pay payment
        // method; otherwise the type is null.
        val paymentType =
            if ((application as App).appState.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
        val serviceFeeSegment = ViewUtils.getRemoteString("service_fee_segment")

        Handler(Looper.getMainLooper()).postDelayed({
            checkoutId = DebitRequestEvent(flowName, request, paymentType, serviceFeeSegment)
            EventBus.getDefault().post(checkoutId)
        }, 2000L)
    }

    /**
     * If any route is on the stack, it navigates to Checkout and pops up to and including the old
     * Checkout entry, leaving a single one. A silent fetch follows after 300 ms in every case.
     */
    fun navigateToCheckout() {
        // Volta para a tela inicial do checkout quando ja existe uma rota na pilha
        if (navController.currentBackStackEntry?.destination?.route != null) {
            navController.navigate("Checkout") {
                popUpTo("Checkout") { inclusive = true }
            }
        }

        Handler(Looper.getMainLooper()).postDelayed({ fetchDebits(false) }, 300L)
    }

    fun openVehicleEditor(vehicleId: Long?) {
        // With no id given, the selected vehicle is reloaded into vehicleState and its id is used.
        // If nothing resolves, the extra carries null.
        val editId = vehicleId ?: run {
            vehicleState.value = UserSession.getSelectedVehicle(this)
            vehicleState.value?.id
        }
        val vehicle = editId?.let { UserSession.getVehicleById(it, "id") }
        val intent = Intent(this, VehicleEditRegisterActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        intent.putExtra("REQUEST_CODE", 206)
        vehicleEditLauncher.launch(intent)
        // restoreState runs right after the launch, without waiting for the editor's result.
        restoreState()
    }

    /**
     * The id is not used; the debits of the current vehicleState are fetched again.
     */
    fun onVehicleSelected(vehicleId: Long?) {
        fetchDebits(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // API 33 added the typed getParcelableExtra overload; older versions use the deprecated
        // untyped call.
        val order =
            if (Build.VERSION.SDK_INT >= 33)
                data?.getParcelableExtra("pendingOrder", Order::class.java)
            else
                @Suppress("DEPRECATION") data?.getParcelableExtra<Order>("pendingOrder")

        // Result code 5 with a notification bundle reloads and handles the notification in place.
        // Without the bundle, the result is passed on to the caller and this screen finishes.
        if (resultCode == 5) {
            if (data != null && data.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE") != null) {
                loadingState.value = true
                fetchDebits(false)
                handleNotification(data)
                return
            }
            setResult(5, data)
            finish()
            return
        }
        // Request code 321 returning a pendingOrder triggers a silent reload; all other results go
        // to the base class.
        if (requestCode == 321 && order != null) {
            fetchDebits(false)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true when an authentication step was started, which tells callers to stop their own
     * follow-up. The overlay is raised only when the taxes slide is showing and the overlay is
     * not, so the loader stays visible during authentication.
     */
    fun handleAuthOrder(order: TaxDebitOrder?): Boolean {
        if (order != null && order.status == "AUTH_FINGERPRINT") {
            if (!loadingState.value && taxesLoadingState.value) loadingState.value = true
            startFingerprintAuth(order.id, order.category)
            return true
        }
        if (order != null && order.status == "AUTH_CHALLENGE") {
            if (!loadingState.value && taxesLoadingState.value) loadingState.value = true
            startChallengeAuth(order.id, order.category)
            return true
        }
        return false
    }

    fun sendTicketsRequest(load: Boolean) {
        // The order's own flag, when present, overrides the argument. For example, load=false with
        // the flag set to true still posts, and load=true with the flag set to false posts
        // nothing.
        var shouldCheckForRequiredDocuments = load
        checkoutData.value?.order?.let { doc ->
            doc.shouldCheckForRequiredDocuments?.let { shouldCheckForRequiredDocuments = it }
        }

        if (shouldCheckForRequiredDocuments) {
            loadingState.value = true
            val ticketsRequest = TicketsRequestBody(
                vehicleState.value?.registrationPlate,
                vehicleState.value?.renavam,
                vehicleState.value?.ownersDocument,
                vehicleState.value?.state,
                flowName.uppercase(Locale.ROOT),
                checkoutData.value?.order?.id,
                null
            )
            // A new event per call, so only the latest reply is matched by the documents handlers.
            documentsRequest = RequiredDocumentsRequestEvent(ticketsRequest)
            EventBus.getDefault().post(documentsRequest)
        }
    }

    companion object {
        @JvmField
        val defaultCode = 0
    }
}
