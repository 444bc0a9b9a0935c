/*
 * Runs the monthly parking checkout screen for two flows: a new plan purchase, and a migrate flow
 * that confirms a summary of an existing plan. Inputs arrive as intent extras and are kept in
 * plain fields. loadData posts a request event on EventBus according to checkoutState, and the
 * @Subscribe handlers accept only replies whose request equals the stored request event, then fill
 * the Compose MutableState fields that the setContent UI reads. A purchase goes through
 * buyProduct, onActivityResult, submitPayment and an order create event, after which
 * handleOrderStatus polls every 2.5 seconds until the order reaches a final status. Bottom sheets
 * are chosen by the sheetState string and opened through scope and modalBottomSheetState, and
 * these two are only assigned once setContent first composes.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.dispatch.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.activity.result.contract.ActivityResultContracts
import activity.base.BaseActivity2
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar
import app.events.MigrateConfirmErrorEvent
import app.events.MigrateConfirmEvent
import app.events.MigrateConfirmSuccessEvent
import app.events.MigrateSummaryErrorEvent
import app.events.MigrateHost
import app.events.MigrateSummaryResult
import app.events.MonthlyOrderCreateErrorEvent
import app.events.MonthlyOrderCreateRequestEvent
import app.events.MonthlyOrderCreateSuccessEvent
import app.events.MonthlyOrderStatusErrorEvent
import app.events.MonthlyOrderStatusRequestEvent
import app.events.MonthlyOrderStatusSuccessEvent
import app.events.MonthlyPreCheckoutErrorEvent
import app.events.MonthlyPreCheckoutRequestEvent
import app.events.MonthlyPreCheckoutSuccessEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import payments.PaymentsClientFactory
import app.parking.monthly.EditBillingDayBottomSheet
import app.parking.monthly.GenericStatusBottomSheet
import app.parking.monthly.ParkingMonthlyMigrateResume
import app.parking.monthly.ParkingMonthlyResume
import app.parking.monthly.PaymentErrorBottomSheet
import app.parking.monthly.PaymentMethodInfoBottomSheet
import theme.AppTheme
import theme.LoadingOverlay

/**
 * isMigrateFlow picks the request sent by loadData, the content composable, the toolbar title and
 * the branch taken in submitPayment.
 */
class ParkingMonthlyCheckoutActivity : BaseActivity2() {

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun toMonthlyParkingOrder(order: Order?): MonthlyParkingOrder {
            val monthlyOrder = MonthlyParkingOrder()
            monthlyOrder.id = order?.id
            monthlyOrder.category = order?.category
            monthlyOrder.status = order?.status
            monthlyOrder.category = order?.category
            monthlyOrder.total = order?.total
            monthlyOrder.paymentType = order?.paymentType
            monthlyOrder.qrCode = order?.qrCode
            monthlyOrder.npsReview = order?.npsReview
            monthlyOrder.showBrandAmbassador = order?.showBrandAmbassador
            monthlyOrder.title = order?.title
            monthlyOrder.message = order?.message
            monthlyOrder.remainingTime = order?.remainingTime
            return monthlyOrder
        }
    }

    /**
     * Holds the last migrate confirm error so the PAYMENT_ERROR sheet can take its title and
     * message from it. Only the MigrateConfirmErrorEvent handler assigns it.
     */
    var networkError: MigrateConfirmErrorEvent? = null
    /**
     * Assigned during the first composition in setContent, as is scope. Any handler that opens a
     * sheet before that composition throws UninitializedPropertyAccessException.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    var monthlyPlans: MonthlyParkingPlans? = null
    var billingOk: BillingAlreadyOk? = null
    var selectedVehicles: ArrayList<Vehicle>? = null
    var address: Address? = null
    var municipalTaxNumber: String? = null
    var isMigrateFlow = false
    var migrateBillingResponse: MigrateBillingResponse? = null
    /**
     * The five stored request events act as keys. Each handler compares event.request to its key
     * with ==, so replies to other requests are ignored. Posting a new request replaces the key,
     * and replies to the older request are then dropped.
     */
    var preCheckoutEvent: MonthlyPreCheckoutRequestEvent? = null
    var monthlyOrderEvent: MonthlyOrderCreateRequestEvent? = null
    var migrateConfirmEvent: MigrateConfirmEvent? = null
    var migrateEvent: MonthlyOrderStatusRequestEvent? = null
    var migrateSummaryEvent: MigrateHost? = null
    /**
     * -1 marks a value the intent did not supply. onActivityResult overwrites planId and
     * billingDay only with returned values greater than 0.
     */
    var planId = -1
    var billingDay = -1
    var trackingMigration: Boolean? = false
    /**
     * Takes the values "CHECKOUT", "ORDER" or "MIGRATE_SUMMARY", and loadData uses it to choose
     * which request to send.
     */
    val checkoutState: MutableState<String> = mutableStateOf("CHECKOUT")
    val preCheckoutResponseState: MutableState<MonthlyParkingPreCheckoutResponse?> = mutableStateOf(null)
    val migrateSummaryState: MutableState<MigrateSummaryResponse?> = mutableStateOf(null)
    val monthlyOrderState: MutableState<MonthlyParkingOrder?> = mutableStateOf(null)
    /**
     * Drives the LoadingViewCompose overlay. showLoading and hideLoading are the only writers.
     */
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Names the content of the bottom sheet: "EDIT_BILLING_DAY", "PAYMENT_METHOD_INFO",
     * "CNPJ_CONTRACT" or "PAYMENT_ERROR". Any other value renders an empty sheet. The sheet starts
     * hidden, so the initial value only gives it content to measure.
     */
    val sheetState: MutableState<String?> = mutableStateOf("EDIT_BILLING_DAY")

    // The Google Pay client of the checkout, made once per screen.
    var paymentsClient: com.google.android.gms.wallet.PaymentsClient? = null
    /**
     * Registered in a field initializer, so registration runs before the activity starts, as the
     * Activity Result API requires. Every result, whatever its code, triggers loadData(true).
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData(true) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registration comes before loadData at the end of onCreate posts its first request, so
        // the reply reaches the handlers below.
        EventBus.getDefault().register(this)
        // Missing int extras default to -1 and missing parcelables to null. requestMigrateSummary
        // later requires address to be non-null.
        monthlyPlans = intent.getParcelableExtra("MONTHLY_PARK")
        planId = intent.getIntExtra("PLAN_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        address = intent.getParcelableExtra("ADDRESS")
        municipalTaxNumber = intent.getStringExtra("MUNICIPAL_TAX_NUMBER")
        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)
        monthlyOrderState.value = intent.getParcelableExtra<MonthlyParkingOrder>("ORDER")
        migrateBillingResponse = intent.getParcelableExtra("MIGRATE_BILLING_RESPONSE")
        // Uses the checkout screen name only when this is neither the migrate flow nor a tracked
        // migration; otherwise it uses the migration summary name.
        screenName = AnalyticsTracker.buildScreenName(
            null,
            when {
                !isMigrateFlow && trackingMigration != true -> R.string.screen_estapar_parking_monthly_cobranca
                else -> R.string.screen_estapar_parking_monthly_migration_summary
            },
            this
        )
        if (paymentsClient == null) {
            paymentsClient = PaymentsClientFactory.create()
        }
        setContent {
            // skipHalfExpanded makes show() open the sheet fully instead of stopping at half
            // height.
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            scope = rememberCoroutineScope()
            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    ScreenWithModalBottomSheet(
                        modalBottomSheetState,
                        topBar = {
                            val title = if (isMigrateFlow) {
                                "Resumo da contratação"
                            } else {
                                stringResource(R.string.zul_parking_monthly_checkout)
                            }
                            ToolBar(
                                title = title,
                                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                                actionType = "HELP",
                                onActionClick = {
                                    sheetState.value = "PAYMENT_METHOD_INFO"
                                    scope.launch { modalBottomSheetState.show() }
                                },
                            )
                        },
                        sheetContent = {
                            when (sheetState.value) {
                                "PAYMENT_METHOD_INFO" -> {
                                    // Reads only migrateSummaryState, which is filled only in the
                                    // migrate flow. In the purchase flow both texts fall back to
                                    // empty strings.
                                    PaymentMethodInfoBottomSheet(
                                        migrateSummaryState.value?.paymentInfo?.title ?: "",
                                        migrateSummaryState.value?.paymentInfo?.subtitle ?: "",
                                        { scope.launch { modalBottomSheetState.hide() } }
                                    )
                                }

                                "EDIT_BILLING_DAY" -> {
                                    // The offered days come from billingOk. If billingOk is null,
                                    // the composable receives null.
                                    val days = billingOk?.bestBillingDays
                                    EditBillingDayBottomSheet(
                                        "Qual o melhor dia",
                                        billingDay,
                                        days,
                                        { day ->
                                            billingDay = day
                                            // The chosen day is only stored in billingDay. It
                                            // takes effect when loadData next builds a
                                            // pre-checkout or summary request.
                                            scope.launch { modalBottomSheetState.hide() }
                                        }
                                    )
                                }

                                "CNPJ_CONTRACT" -> {
                                    // Legal person data comes from the migrate summary in the
                                    // migrate flow and from the pre-checkout response otherwise.
                                    val legalPersonData = if (isMigrateFlow) {
                                        migrateSummaryState.value?.legalPerson
                                    } else {
                                        preCheckoutResponseState.value?.legalPerson
                                    }
                                    GenericStatusBottomSheet(
                                        legalPersonData?.invoiceInfo?.title ?: "",
                                        legalPersonData?.invoiceInfo?.subtitle ?: "",
                                        "Ok, entendi",
                                        { scope.launch { modalBottomSheetState.hide() } }
                                    )
                                }

                                "PAYMENT_ERROR" -> {
                                    // Title and subtitle resolve in layers. In the migrate flow
                                    // with an error present, the error's fields are used, with
                                    // fallback texts when they are null. Otherwise the order's
                                    // title and message are used, and if either is still null the
                                    // generic texts passed below apply. For example, in the
                                    // purchase flow with a null order, both generic texts are
                                    // shown.
                                    val error = networkError
                                    val title: String?
                                    val subtitle: String?
                                    if (isMigrateFlow && error != null) {
                                        title = error.title ?: "Digitalização não concluída"
                                    } else {
                                        title = monthlyOrderState.value?.title
                                    }
                                    val messageError = networkError
                                    if (isMigrateFlow && messageError != null) {
                                        subtitle = messageError.message ?: "Por favor, aguarde um momento e tente novamente"
                                    } else {
                                        subtitle = monthlyOrderState.value?.message
                                    }
                                    // Both callbacks only hide the sheet. Neither one retries the
                                    // payment.
                                    PaymentErrorBottomSheet(
                                        title ?: "Oops! Algo não saiu\ncomo planejado",
                                        subtitle ?: "Estamos enfrentando um problema. Por favor, tente novamente. Se algum valor foi debitado, ele será estornado automaticamente.",
                                        { scope.launch { modalBottomSheetState.hide() } },
                                        { scope.launch { modalBottomSheetState.hide() } }
                                    )
                                }

                                else -> {}
                            }
                        },
                        content = { _ ->
                            if (isMigrateFlow && migrateSummaryState.value != null) {
                                // Shown only once a migrate summary has loaded. Until then the
                                // migrate flow renders ParkingMonthlyResume with whatever
                                // pre-checkout state exists. The callbacks open a named sheet,
                                // payment info, billing day, and CNPJ info, then go back and
                                // reload.
                                ParkingMonthlyMigrateResume(
                                    Modifier,
                                    migrateSummaryState.value,
                                    monthlyPlans,
                                    selectedVehicles,
                                    billingDay,
                                    monthlyOrderState.value,
                                    { sheet ->
                                        sheetState.value = sheet
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    {
                                        sheetState.value = "PAYMENT_METHOD_INFO"
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    {
                                        sheetState.value = "EDIT_BILLING_DAY"
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    {
                                        sheetState.value = "CNPJ_CONTRACT"
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    { onBackPressedDispatcher.onBackPressed() },
                                    { loadData(true) }
                                )
                            } else {
                                // Here the second callback starts the purchase through
                                // triggerPurchase rather than opening payment info.
                                ParkingMonthlyResume(
                                    Modifier,
                                    preCheckoutResponseState.value,
                                    monthlyPlans?.garage,
                                    monthlyOrderState.value,
                                    { sheet ->
                                        sheetState.value = sheet
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    { triggerPurchase() },
                                    {
                                        sheetState.value = "EDIT_BILLING_DAY"
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    {
                                        sheetState.value = "CNPJ_CONTRACT"
                                        scope.launch { modalBottomSheetState.show() }
                                    },
                                    { onBackPressedDispatcher.onBackPressed() },
                                    { loadData(true) }
                                )
                            }
                        }
                    )
                    // Drawn after the sheet inside the same Box, so the overlay covers the whole
                    // screen while loadingState is true.
                    LoadingViewCompose(loadingState, LoadingOverlay)
                }
            }
        }
        // Back, including the toolbar arrow that goes through the same dispatcher, closes this
        // activity and every activity below it in the task with the same affinity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishAffinity()
                }
            }
        )
        // An order passed in the intent resumes an existing order. The migrate flow reloads its
        // summary, and the purchase flow polls that order's status.
        if (monthlyOrderState.value != null) {
            if (isMigrateFlow) {
                checkoutState.value = "MIGRATE_SUMMARY"
            } else {
                checkoutState.value = "ORDER"
            }
        }
        // The first request is sent here with whichever checkoutState the lines above chose.
        loadData(true)
    }

    /**
     * The force flag is not read. The overlay is switched on before each request, and the matching
     * success or error handler switches it off again.
     */
    override fun loadData(force: Boolean) {
        showLoading()
        when (checkoutState.value) {
            "MIGRATE_SUMMARY" -> requestMigrateSummary()
            "ORDER" -> {
                // The status request uses the current order id. Its reply goes to the
                // MonthlyOrderStatus handlers, which may keep polling through handleOrderStatus.
                migrateEvent = MonthlyOrderStatusRequestEvent(monthlyOrderState.value?.id)
                EventBus.getDefault().post(migrateEvent)
            }
            "CHECKOUT" -> {
                // Switching state here makes later reloads in the migrate flow request the summary
                // directly.
                if (isMigrateFlow) {
                    checkoutState.value = "MIGRATE_SUMMARY"
                    requestMigrateSummary()
                    return
                }
                val vehicles = selectedVehicles?.map { MonthlyParkingVehicle(it.id, it.registrationPlate) }
                // The wallet alias is sent only when the app state reports that a Google Pay
                // payment method is available.
                val walletAlias = if ((application as App).appState.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
                // Arguments are positional. planId and billingDay are widened to Long, so an unset
                // -1 is sent as -1. A blank tax number is sent as null.
                val request = MonthlyParkingPreCheckoutRequest(
                    monthlyPlans?.garage?.garageId,
                    planId.toLong(),
                    billingOk?.remainingDays,
                    billingOk?.nextMonth?.value,
                    billingOk?.discounts,
                    vehicles,
                    address,
                    billingDay.toLong(),
                    billingOk?.total,
                    null,
                    walletAlias,
                    true,
                    billingOk?.protocol,
                    municipalTaxNumber?.takeUnless { it.isBlank() }
                )
                preCheckoutEvent = MonthlyPreCheckoutRequestEvent(request)
                EventBus.getDefault().post(preCheckoutEvent)
            }
        }
    }

    /**
     * The migrate flow sends a confirm request and returns early. The purchase flow creates an
     * order, but only when validatePayment accepts the method. The confirm request id falls back
     * to 0 when no summary has loaded.
     */
    override fun submitPayment(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.submitPayment(request, body)
        showLoading()
        val migrateConfirmRequest = MigrateConfirmRequest(migrateSummaryState.value?.id ?: 0L)
        if (isMigrateFlow) {
            // PIX confirmations carry only the payment type. Every other method carries its method
            // id instead.
            if (request?.paymentMethod?.type == "PIX") {
                migrateConfirmRequest.paymentType = request.paymentMethod?.type
            } else {
                migrateConfirmRequest.paymentMethodId = request?.paymentMethod?.id
            }
            AnalyticsTracker.getInstance(this).logEvent("slide_to_pay_migration")
            migrateConfirmEvent = MigrateConfirmEvent(migrateConfirmRequest).apply {
                EventBus.getDefault().post(this)
            }
            return
        }
        val paymentMethod = request?.paymentMethod
        if (validatePayment(paymentMethod, request, body)) {
            // For the GOOGLEPAY wallet no method id is sent, and the payment travels in the token
            // and wallet fields of the request. For any other method, an explicit methodId in the
            // request wins over the method's own id.
            val methodId = if (paymentMethod?.wallet == null || paymentMethod.wallet != "GOOGLEPAY") {
                request?.methodId ?: paymentMethod?.id
            } else {
                null
            }
            // The request's paymentMethodType takes precedence over the method's type, and the
            // same value fills two positions of the order request.
            val cardType = request?.paymentMethodType ?: paymentMethod?.type
            val monthlyOrderRequest = MonthlyParkingOrderRequest(
                preCheckoutResponseState.value?.id, cardType,
                methodId, cardType, request?.token, request?.tokenType, null, null, request?.walletCardProcessor,
                request?.walletCardType, request?.walletAuthorizationAmount?.toFloat(), body
            )
            AnalyticsTracker.getInstance(this).logEvent("purchase_intent_monthly_parking")
            monthlyOrderEvent = MonthlyOrderCreateRequestEvent(monthlyOrderRequest).apply {
                EventBus.getDefault().post(this)
            }
        }
    }

    /**
     * A created order is handled after a 2.5 second delay. A null order is ignored.
     */
    override fun onOrderCreated(order: Order?) {
        if (order != null) {
            DelayUtils.runDelayed(this, { handleOrderStatus(toMonthlyParkingOrder(order)) }, 2500L, false)
        }
    }

    override fun showLoading() {
        loadingState.value = true
    }

    override fun hideLoading() {
        loadingState.value = false
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * Builds the purchase from the pre-checkout response, so a null response produces null id,
     * method and value. Request code 235 routes the payment screen's result to the matching branch
     * of onActivityResult.
     */
    fun triggerPurchase() {
        val request = ProductBuyRequest()
        request.marketPlaceId = preCheckoutResponseState.value?.id
        request.paymentMethod = preCheckoutResponseState.value?.preferredPaymentMethod
        request.paymentType = "MONTHLY_PARKING"
        request.marketPlaceValue = preCheckoutResponseState.value?.total
        buyProduct(request, 235)
    }

    @Subscribe
    fun onEvent(event: MigrateConfirmSuccessEvent) {
        // Logs whether the plan was made for a CPF or a CNPJ, based only on whether the summary
        // has legal person data. It then opens the migration success screen as the root of a new,
        // cleared task.
        if (event.request == migrateConfirmEvent) {
            val bundle = Bundle().apply {
                putString(
                    "event_parameter_1",
                    if (migrateSummaryState.value?.legalPerson == null) "CPF" else "CNPJ",
                )
            }
            AnalyticsTracker.getInstance(this).logEvent(bundle, "monthly_plan_digitalized")
            hideLoading()
            Intent(this, ParkingMonthlyMigrationSuccessActivity::class.java).let { intent ->
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                applyExitAnimation()
            }
        }
    }

    @Subscribe
    fun onEvent(event: MonthlyPreCheckoutErrorEvent) {
        // Shows the error dialog and leaves checkoutState unchanged, so a reload repeats the same
        // pre-checkout request.
        if (event.request == preCheckoutEvent) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: MonthlyOrderCreateSuccessEvent) {
        if (event.request == monthlyOrderEvent) {
            // When the new order requires fingerprint or challenge authentication,
            // wonViewActiveField starts that flow and status handling is skipped. Otherwise
            // handleOrderStatus decides the next step.
            monthlyOrderState.value = event.result
            if (!wonViewActiveField(monthlyOrderState.value)) handleOrderStatus(monthlyOrderState.value)
        }
    }

    @Subscribe
    fun onEvent(event: MonthlyOrderCreateErrorEvent) {
        if (event.request == monthlyOrderEvent) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: MonthlyOrderStatusSuccessEvent) {
        // Each poll reply replaces the shown order, so the UI follows the latest status.
        val order = event.result
        if (event.request == migrateEvent) {
            monthlyOrderState.value = order
            if (!wonViewActiveField(monthlyOrderState.value)) handleOrderStatus(order)
        }
    }

    @Subscribe
    fun onEvent(event: MonthlyOrderStatusErrorEvent) {
        // A failed status poll ends polling. No further request is scheduled from this handler.
        if (event.request == migrateEvent) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: MigrateSummaryResult) {
        if (event.request == migrateSummaryEvent) {
            hideLoading()
            // Setting the summary makes the content switch to ParkingMonthlyMigrateResume once the
            // migrate flow is active.
            migrateSummaryState.value = event.migrateSummary
        }
    }

    @Subscribe
    fun onEvent(event: MigrateSummaryErrorEvent) {
        if (event.request == migrateSummaryEvent) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: MonthlyPreCheckoutSuccessEvent) {
        if (event.request == preCheckoutEvent) {
            hideLoading()
            preCheckoutResponseState.value = event.result
        }
    }

    @Subscribe
    fun onEvent(event: MigrateConfirmErrorEvent) {
        // Logs the failure, tracks the migration error screen, stores the event for the
        // PAYMENT_ERROR sheet and opens that sheet.
        if (event.request == migrateConfirmEvent) {
            AnalyticsTracker.getInstance(this).logEvent("digitalization_failed")
            val errorScreenName = AnalyticsTracker.buildScreenName(null, R.string.screen_estapar_parking_monthly_migration_error, this)
            AnalyticsTracker.getInstance(this).trackScreen(this, errorScreenName)
            hideLoading()
            networkError = event
            sheetState.value = "PAYMENT_ERROR"
            scope.launch { modalBottomSheetState.show() }
        }
    }

    /**
     * Returns true when the order needs an authentication step and that step was started, and
     * false otherwise, including for a null order. For example, status "AUTH_CHALLENGE" keeps the
     * overlay on, calls startChallengeAuth with the order id and category, and returns true, so
     * the caller skips handleOrderStatus.
     */
    fun wonViewActiveField(order: MonthlyParkingOrder?): Boolean {
        if (order?.status == "AUTH_FINGERPRINT") {
            if (loadingState.value != true) showLoading()
            startFingerprintAuth(order.id, order.category)
            return true
        } else if (order?.status == "AUTH_CHALLENGE") {
            if (loadingState.value != true) showLoading()
            startChallengeAuth(order.id, order.category)
            return true
        }
        return false
    }

    fun handleOrderStatus(order: MonthlyParkingOrder?) {
        // A null order or null status returns at once and leaves the overlay as it is.
        when (order?.status ?: return) {
            "PAYMENT_APPROVED", "PROCESSING", "APPROVED" -> {
                // Poll the order again after a short delay
                DelayUtils.runDelayed(
                    this,
                    {
                        // Polling keeps the overlay on. For example, status "PROCESSING" waits
                        // 2500 ms, sets "ORDER" and posts a status request, and the reply comes
                        // back to this method until the status changes.
                        checkoutState.value = "ORDER"
                        loadData(true)
                    },
                    2500L,
                    false
                )
                return
            }
            "FINISHED" -> {
                hideLoading()
                // A tracked migration ends on the migration success screen and a purchase ends on
                // the payment success screen. Both open as the root of a new, cleared task.
                if (trackingMigration == true) {
                    val intent = Intent(this, ParkingMonthlyMigrationSuccessActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    applyExitAnimation()
                } else {
                    val intent = Intent(this, ParkingMonthlyPaymentSuccessActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    applyExitAnimation()
                }
                return
            }
            "PENDING", "PAYMENT_PENDING" -> {
                // A pending order stops polling and is shown as it is, so the user can act on it.
                hideLoading()
                monthlyOrderState.value = order
                return
            }
            "REJECTED", "PAYMENT_REJECTED" -> {
                /* falls through to the payment error sheet */
            }
            else -> return
        }
        // Only rejected statuses reach here. The order state is cleared after the error sheet is
        // requested.
        hideLoading()
        sheetState.value = "PAYMENT_ERROR"
        scope.launch { modalBottomSheetState.show() }
        monthlyOrderState.value = null
    }

    /**
     * Unset values are sent as defaults: garage -1, plan value and total 0, an empty vehicle list
     * and an empty protocol. address must be non-null, because the !! operator throws
     * NullPointerException before anything is posted.
     */
    fun requestMigrateSummary() {
        migrateSummaryEvent = MigrateHost(
            MigrateSummaryRequest(
                (monthlyPlans?.garage?.garageId ?: -1),
                planId.toLong(),
                migrateBillingResponse?.plan?.value ?: 0f,
                migrateBillingResponse?.discounts,
                selectedVehicles?.map { MonthlyParkingVehicle(it.id, it.registrationPlate) } ?: listOf(),
                address!!,
                billingDay,
                migrateBillingResponse?.total ?: 0f,
                migrateBillingResponse?.protocol.orEmpty(),
                municipalTaxNumber?.takeUnless { it.isBlank() },
            )
        ).apply {
            EventBus.getDefault().post(this)
        }
    }

    /**
     * Passes the whole current checkout state to the destination and starts it with request code
     * 999, whose result branch in onActivityResult merges the returned values back.
     */
    fun navigateTo(destination: Class<*>, isEdit: Boolean) {
        Intent(this, destination).apply {
            putExtra("GARAGE_ID", monthlyPlans?.garage?.garageId)
            putExtra("MONTHLY_PARK", monthlyPlans)
            putExtra("PLAN_ID", planId)
            putExtra("BILLING_OK", billingOk)
            putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles?.let { ArrayList(it) })
            // Blocked vehicles are always sent as a list, which is empty when the plans or their
            // list are null.
            putStringArrayListExtra(
                "BLOCKED_VEHICLES",
                monthlyPlans?.blockedVehicles?.let(::ArrayList) ?: arrayListOf(),
            )
            putExtra("MAX_VEHICLES", monthlyPlans?.maximumNumberOfVehicles)
            putExtra(
                "VEHICLE_TYPE",
                monthlyPlans?.plans?.firstOrNull { it.planId == planId.toLong() }?.vehicleType?.type,
            )
            putExtra("BILLING_DAY", billingDay)
            putExtra("ADDRESS", address)
            putExtra("MUNICIPAL_TAX_NUMBER", municipalTaxNumber)
            putExtra("IS_MIGRATE_FLOW", isMigrateFlow)
            putExtra("TRACKING_MIGRATION", trackingMigration)
            putExtra("EDIT_MODE", isEdit)
            // Only a non-edit navigation starts the destination as the root of a new, cleared
            // task.
            if (!isEdit) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivityForResult(this, 999)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val order = data?.getParcelableExtra<Order>("pendingOrder")
        // && binds tighter than ||, so this branch runs for a cancel that carries a pending order,
        // or for result code 5 whatever the data. It is checked before any request code, so it
        // wins over the 999 and 235 branches.
        if (resultCode == Activity.RESULT_CANCELED && data != null && order != null || resultCode == 5) {
            val pixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false
            val pixApproved = data?.getBooleanExtra("pendingPixApproved", false) ?: false
            // A PIX that was canceled or approved clears the order. Otherwise the pending order is
            // shown. With code 5 and no data, both flags are false and an all-null order is
            // stored.
            monthlyOrderState.value = when {
                pixCanceled || pixApproved -> null
                else -> toMonthlyParkingOrder(order)
            }
            // An approved PIX reloads after 2.5 seconds in the current checkoutState. Every other
            // case returns to "CHECKOUT" and reloads at once.
            when (pixApproved) {
                true -> DelayUtils.runDelayed(this, { loadData(true) }, 2500L, false)
                else -> {
                    checkoutState.value = "CHECKOUT"
                    loadData(true)
                }
            }
        } else if (requestCode == 999) {
            // Each returned value replaces the current one only when present. The ints count only
            // when greater than 0, and an empty vehicle list counts as absent. For example, a
            // missing BILLING_DAY reads as -1, fails the check, and billingDay is kept.
            monthlyPlans = data?.getParcelableExtra("MONTHLY_PARK") ?: monthlyPlans
            planId = data?.getIntExtra("PLAN_ID", -1).takeIf { (it ?: -1) > 0 } ?: planId
            billingOk = data?.getParcelableExtra("BILLING_OK") ?: billingOk
            billingDay = data?.getIntExtra("BILLING_DAY", -1).takeIf { (it ?: -1) > 0 } ?: billingDay
            selectedVehicles = data?.getParcelableArrayListExtra<Vehicle>("SELECTED_VEHICLES")?.takeUnless(ArrayList<*>::isEmpty) ?: selectedVehicles
            address = data?.getParcelableExtra("ADDRESS") ?: address
            checkoutState.value = "CHECKOUT"
            loadData(true)
        } else if (requestCode == 235 && resultCode == Activity.RESULT_OK) {
            // The payment screen of triggerPurchase hands back the method chosen: the order is paid with it.
            val method = data?.getParcelableExtra<br.com.dormerix.zonaazul.model.PaymentMethod>("paymentMethod")
            // The payment is submitted with no fingerprint body.
            submitPayment(OrderPaymentRequest(paymentMethod = method, methodId = method?.id), null)
        } else {
            // Results matched by no branch above go to the base activity.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
