/*
 * Runs the parking access checkout screen in Compose and drives a pre-checkout, order and
 * status-polling exchange over the default EventBus. A pre-checkout request is posted on create,
 * whenever the view model's checkoutEvent fires, and when a different vehicle type is picked. The
 * matching response fills the shared AccessOrderHandler and reveals the checkout. Paying opens the
 * payment screen, then posts an order request. Each order update or status reply is routed first
 * to an authentication step, then to status handling, which re-polls every 2500 ms while the order
 * is PROCESSING. Every subscriber ignores replies whose request does not equal the last one stored
 * in preCheckoutRequest, orderRequest or challengeRequest.
 */
package br.com.dormerix.zonaazul.activity.parking.access

import activity.base.BaseActivity2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.dispatch.AnalyticsTracker
import app.backpress2.BackPressHandler
import components.ToolBar
import components.LoadingViewCompose
import app.events.PreCheckoutRequestEvent
import app.events.PreCheckoutResponseEvent
import app.events.OrderErrorEvent
import app.events.LongHolderC
import app.events.UploadFailureEvent
import app.events.OrderRequestEvent
import app.events.OrderStatusEvent
import app.events.OrderUpdateEvent
import app.events.PreCheckoutErrorEvent
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrderRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckoutRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import ui.Overlays
import theme.AppTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import screen.ParkingAccessCheckout
import viewmodel.AccessOrderHandler

class ParkingAccessCheckoutActivity : BaseActivity2() {

    companion object {
        /** The checkout inside the scaffold's padding (BookingScreenLambda kind 18). */
        @JvmStatic
        @Composable
        fun renderCheckoutBody(activity: ParkingAccessCheckoutActivity, paddingValues: PaddingValues): Unit? {
            // The call always returns Unit, so the nullable return type never actually yields null
            // here.
            activity.renderCheckoutBody(paddingValues)
            return Unit
        }

        const val DEFAULT_REQUEST_CODE = 0

        /** The payment screen opened by the pay button. */
        const val PAYMENT_REQUEST_CODE = 235
    }

    /**
     * The view model is scoped to this activity and is handed to the ParkingAccessCheckout
     * composable, so both read and write the same order, pre-checkout and balances.
     */
    private val viewModel: AccessOrderHandler by viewModels()

    /**
     * Mirrored into viewModel.vehicleType on every write in this class, so the screen and the
     * request bodies see the same type.
     */
    val vehicleType: MutableState<String?> = mutableStateOf(null)
    /**
     * Only written at initialization in this class, so every pre-checkout and order body carries
     * category 1.
     */
    private val vehicleCategoryId: MutableIntState = mutableIntStateOf(1)
    /**
     * Starts false so nothing but the loading view is composed until the first matching
     * pre-checkout response arrives; it is never reset to false here.
     */
    private val isCheckoutReady: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Drives LoadingViewCompose; handleAuthStep reads it so it does not show the overlay a second
     * time.
     */
    private val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Each subscriber compares an event's request to these fields with ==, so a newer request
     * silently supersedes replies to an older one.
     */
    private var preCheckoutRequest: PreCheckoutRequestEvent? = null
    private var orderRequest: OrderRequestEvent? = null
    private var challengeRequest: LongHolderC? = null

    @Composable
    private fun renderRoot() {
        AppTheme {
            renderScaffold()
        }
    }

    @Composable
    private fun renderScaffold() {
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            topBar = {
                renderToolbar()
            },
            backgroundColor = Color.Transparent
        ) {
            renderCheckoutBody(it)
        }
    }

    @Composable
    private fun renderToolbar() {
        ToolBar(
            title = stringResource(id = R.string.zul_parking_access),
            onBackClick = { onBackPressedDispatcher.onBackPressed() }
        )
    }

    @Composable
    private fun renderCheckoutBody(paddingValues: PaddingValues) {
        // The loading view below is composed whether or not the checkout is ready, so the overlay
        // also covers the first pre-checkout round trip.
        if (isCheckoutReady.value) {
            ParkingAccessCheckout(
                viewModel = viewModel,
                onItemClicked = {
                    selectVehicleType(it.vehicleType)
                },
                onPayButtonClicked = {
                    startPayment(null, null)
                }
            )
        }

        LoadingViewCompose(isLoading)
    }

    override fun showLoading() {
        isLoading.value = true
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    /** A vehicle type tapped becomes the one bought for, priced again. */
    fun selectVehicleType(type: String?) {
        // Re-tapping the current type, or an item without a type, posts no duplicate pre-checkout
        // request.
        if (type == null || type == vehicleType.value) return
        vehicleType.value = type
        viewModel.vehicleType.value = type
        requestPreCheckout()
    }

    /**
     * The pay button: with no payment chosen yet, the payment screen opens for the order's value,
     * and the method chosen there comes back (onActivityResult) to be ordered; a chosen payment is
     * ordered at once.
     */
    fun startPayment(orderPaymentRequest: OrderPaymentRequest?, paymentFingerprintBody: PaymentFingerprintBody?) {
        if (orderPaymentRequest != null) {
            submitPayment(orderPaymentRequest, paymentFingerprintBody)
            return
        }
        val request = ProductBuyRequest()
        // If no pre-checkout order has arrived yet, the amount stays null.
        request.amount = viewModel.order.value?.value
        request.paymentType = "PARKING_ACCESS"
        buyProduct(request, PAYMENT_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or any other request code falls through to the base class.
        if (requestCode == PAYMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val method = data?.getParcelableExtra<PaymentMethod>("paymentMethod")
            // A missing extra still submits, with a null method and a null methodId.
            startPayment(OrderPaymentRequest(paymentMethod = method, methodId = method?.id), null)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun submitPayment(
        orderPaymentRequest: OrderPaymentRequest?,
        paymentFingerprintBody: PaymentFingerprintBody?
    ) {
        // The base implementation runs first, before the overlay is shown and the order is built
        // here.
        super.submitPayment(orderPaymentRequest, paymentFingerprintBody)

        showLoading()

        // Both stay null unless validation passes; when it fails, nothing is posted.
        var methodId: Long? = null
        var paymentMethodType: String? = null

        val paymentMethod = orderPaymentRequest?.paymentMethod
        // The loading overlay is shown before validation; a failed validation (validatePayment) takes it down again.
        if (validatePayment(paymentMethod, orderPaymentRequest, paymentFingerprintBody)) {
            // Google Pay payments are sent without a stored method id
            if (paymentMethod?.wallet != "GOOGLEPAY") {
                // An explicit methodId wins over the method's own id: for example, methodId 7 with
                // paymentMethod.id 9 sends 7.
                methodId = orderPaymentRequest?.methodId ?: paymentMethod?.id
            }
            // Same precedence as methodId: the request's own type overrides the method's type.
            paymentMethodType = orderPaymentRequest?.paymentMethodType ?: paymentMethod?.type

            val orderRequestBody = ParkingAccessOrderRequest(
                vehicleCategoryId = vehicleCategoryId.intValue,
                vehicle = vehicleType.value,
                methodId = methodId,
                paymentMethodType = paymentMethodType,
                redeemCode = orderPaymentRequest?.redeemCode,
                tfa = orderPaymentRequest?.tfa,
                token = orderPaymentRequest?.token,
                tokenType = orderPaymentRequest?.tokenType,
                walletCardProcessor = orderPaymentRequest?.walletCardProcessor,
                walletCardType = orderPaymentRequest?.walletCardType,
                walletAuthorizationAmount = orderPaymentRequest?.walletAuthorizationAmount,
                paymentFingerprint = paymentFingerprintBody,
                null,
                null,
                null,
                null,
            )

            // Stored before posting so OrderUpdateEvent and UploadFailureEvent replies can be
            // matched to it.
            orderRequest = OrderRequestEvent(orderRequestBody)
            EventBus.getDefault().post(orderRequest)
        }
    }

    override fun onOrderCreated(order: Order?) {
        // A null order does nothing, leaving the loading overlay as it is.
        order?.let {
            DelayUtils.runDelayed(this@ParkingAccessCheckoutActivity, {
                // Stored as challengeRequest so the OrderStatusEvent and OrderErrorEvent
                // subscribers accept only the reply to this poll.
                challengeRequest = LongHolderC(order.id)
                EventBus.getDefault().post(challengeRequest)
            }, 2500L, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra leaves the type null, so the first pre-checkout is sent without a
        // vehicle.
        vehicleType.value = intent.getStringExtra("vehicleType")
        viewModel.vehicleType.value = vehicleType.value

        // screenName is also passed to every error dialog below, so it must be set before any
        // request can fail.
        screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_estapar_parking_access_pre_checkout, this@ParkingAccessCheckoutActivity)

        setContent {
            renderRoot()
        }

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this@ParkingAccessCheckoutActivity, 8))

        // Each emission re-prices the checkout through a new pre-checkout request.
        viewModel.checkoutEvent.observe(this) {
            requestPreCheckout()
        }

        requestPreCheckout()

        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }


    @Subscribe
    fun onEvent(response: PreCheckoutResponseEvent) {
        // Replies to a superseded request are dropped and leave the loading state untouched.
        if (response.request == preCheckoutRequest) {
            hideLoading()

            viewModel.preCheckout.value = response.preCheckout
            // The pre-checkout's order becomes the view model's current order, whose value the pay
            // button later charges.
            viewModel.mutableOrder.value = response.preCheckout?.order

            // When vehicleTypes is null, the previous balances are kept; otherwise each type
            // becomes one ParkingAccessBalance entry.
            response.preCheckout?.vehicleTypes?.let {
                val balances =
                    it.map { vehicleType ->
                        ParkingAccessBalance(null, vehicleType, 1, null)
                    }
                viewModel.vehicleBalances.value = balances
            }

            // This is set even when preCheckout is null, so the checkout appears with whatever the
            // view model already held.
            isCheckoutReady.value = true
        }
    }

    private fun handleOrderStatus(order: ParkingAccessOrder?) {
        // A null order or any unlisted status matches no branch, so nothing happens and the
        // overlay stays up.
        when (order?.status) {
            "PENDING", "REJECTED", "PAYMENT_REJECTED", "PAYMENT_PENDING" -> {
                hideLoading()
                viewModel.mutableOrder.value = order
            }
            "FINISHED" -> {
                hideLoading()
                val dialog = Overlays.show(this, null)
                val message = order?.message
                    ?: getString(R.string.public_parking_activation_credits_confirmation_message)
                dialog.showMessage(order?.title, message, 300L, "SUCCESS")
                // Dismissing the success message closes this activity.
                dialog.setOnDismissListener { finish() }
            }
            "PROCESSING" -> {
                // The overlay stays up; the reply re-enters through the OrderStatusEvent
                // subscriber, so polling repeats until another status arrives.
                DelayUtils.runDelayed(this, {
                    challengeRequest = LongHolderC(order?.id)
                    EventBus.getDefault().post(challengeRequest)
                }, 2500L, false)
            }
        }
    }

    private fun requestPreCheckout() {
        showLoading()

        // Google Pay is offered as the pricing method only when the app state reports it has a
        // usable payment method.
        val methodId: String? =
            if ((application as App).appState.googlePayIsReadyEvent.hasPaymentMethod) {
                "GOOGLEPAY"
            } else null

        val preCheckoutRequestBody = ParkingAccessPreCheckoutRequest(
            vehicleCategoryId.intValue,
            null,
            methodId,
            vehicleType.value
        )

        // Replacing the stored request means a reply to any earlier pre-checkout is ignored.
        preCheckoutRequest = PreCheckoutRequestEvent(preCheckoutRequestBody)
        EventBus.getDefault().post(preCheckoutRequest)
    }

    private fun handleAuthStep(order: ParkingAccessOrder?): Boolean {
        if (order?.status == "AUTH_FINGERPRINT") {
            if (!isLoading.value) {
                showLoading()
            }
            // The string comparison above guarantees the order is non-null here, so its id and
            // category are read directly.
            startFingerprintAuth(order.id, order.category)

            return true
        } else if (order?.status == "AUTH_CHALLENGE") {
            if (!isLoading.value) {
                showLoading()
            }
            startChallengeAuth(order?.id, order?.category)

            return true
        }
        // False tells the caller to fall back to handleOrderStatus.
        return false
    }

    @Subscribe
    fun onEvent(error: PreCheckoutErrorEvent) {
        if (error.request == preCheckoutRequest) {
            hideLoading()
            // The overlay is hidden before the error dialog so the dialog is not left under it.
            DialogHelper.showError(this, error, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(update: OrderUpdateEvent) {
        if (update.request == orderRequest) {
            // The order is stored before routing, so the auth and status handlers read this update
            // through viewModel.order.
            viewModel.mutableOrder.value = update.order

            if (!handleAuthStep(viewModel.order.value)) {
                handleOrderStatus(viewModel.order.value)
            }
        }
    }

    @Subscribe
    fun onEvent(failure: UploadFailureEvent) {
        if (failure.request == orderRequest) {
            hideLoading()
            // Upload failures end the order attempt: loading stops and no polling is scheduled.
            DialogHelper.showError(this@ParkingAccessCheckoutActivity, failure, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(statusEvent: OrderStatusEvent) {
        if (statusEvent.request == challengeRequest)  {
            // Each poll reply replaces the view model's order before it is routed.
            viewModel.mutableOrder.value = statusEvent.order

            // While no auth step is required, the status is handled: a processing order is polled
            // again after 2500 ms, a finished one shows the success dialog.
            if (!handleAuthStep(viewModel.order.value)) {
                handleOrderStatus(viewModel.order.value)
            }
        }
    }

    @Subscribe
    fun onEvent(error: OrderErrorEvent) {
        if (error.request == challengeRequest) {
            // A failed status poll stops the loop, because no further challengeRequest is posted.
            hideLoading()
            DialogHelper.showError(this@ParkingAccessCheckoutActivity, error, 1, screenName)
        }
    }

}
