/*
 * Prices a booking and turns it into a paid order. loadCheckout posts a CheckoutBodyEvent built by
 * body(), and pay posts a BookingOrderRequest from the same fields plus the payment type. Each
 * request is kept in a field, and an answer is taken only when it names that same object. Order
 * answers go to onOrder, which opens the ticket, shows the error, or schedules another status
 * check on the main-thread handler after STATUS_DELAY. loading rises with each request, falls on
 * its result, and disables both pay buttons while it is up.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity2
import activity.base.DispatchRunnable
import app.backpress.ActivityBackCallback
import app.callbacks.SuspendBlock
import app.events.BookingOrderFailure
import app.events.BookingOrderLoaded
import app.events.BookingOrderLoadedB
import app.events.BookingOrderLookupFailure
import app.events.BookingOrderQuery
import app.events.BookingOrderRequest
import app.events.CheckoutBodyEvent
import app.events.CheckoutFailure
import app.events.CheckoutLoaded
import app.core5.UserSession
import app.tag.ScreenContentLambda
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.booking.BookingOrderBody
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.AppTheme

/**
 * The checkout of a booking: the place ("FEATURE"), its fare ("FARE") and the window
 * ("INITIAL_DATE_TIME", "FINISH_DATE_TIME") of BookingAvailabilityDetailActivity, for the selected
 * vehicle. The pre-checkout (CheckoutBodyEvent) gives the total, again with a discount code typed in
 * the sheet; paying by Pix or card (the saved card the pre-checkout prefers, else the card form's)
 * places the order (BookingOrderRequest), whose status is asked
 * (BookingOrderQuery, DispatchRunnable 11/12) until it is paid or waits for the Pix, and the ticket
 * opens (BookingTicketActivity, a fresh purchase), or it is refused, failed or cancelled, and the
 * error shows.
 */
@OptIn(ExperimentalMaterialApi::class)
class BookingCheckoutActivity : BaseActivity2() {

    /**
     * All three are set during composition. The discount sheet and the discount button in
     * checkoutContent use them, and both are reachable only after the content exists.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    var keyboardController: SoftwareKeyboardController? = null

    @JvmField val checkout: MutableState<BookingCheckout?> = mutableStateOf(null)
    /**
     * Empty means no code. body() trims the code and sends null when nothing is left.
     */
    @JvmField val discountCode: MutableState<String> = mutableStateOf("")
    /**
     * Set by loadCheckout and pay. It is cleared on a checkout answer, on a failure, on a refused
     * or failed order, and when the ticket opens; while an order is still pending it stays set.
     */
    @JvmField val loading: MutableState<Boolean> = mutableStateOf(false)

    var feature: BookingAvailabilityItem? = null
    var fare: BookingFare? = null

    /**
     * The last pre-checkout posted; CheckoutLoaded and CheckoutFailure are matched to it by
     * identity.
     */
    var checkoutEvent: CheckoutBodyEvent? = null
    /**
     * The last order placed; BookingOrderLoaded (through its tag) and BookingOrderFailure are
     * matched to it.
     */
    var orderRequest: BookingOrderRequest? = null

    /** The order's status request in flight (DispatchRunnable 11 and 12 post it). */
    @JvmField
    var orderEvent: BookingOrderQuery? = null

    /**
     * On the main looper, so the scheduled status checks run on the UI thread, where the Compose
     * states are written.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feature = intent.getParcelableExtra("FEATURE")
        fare = intent.getParcelableExtra("FARE")
        // The plate of this vehicle goes into every body(); it is read once here.
        vehicle = UserSession.getSelectedVehicle(this)
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 25))
        // Used as the screen content's title; the toolbar always shows the string resource.
        val title = feature?.title ?: getString(R.string.msb_booking_checkout_title)
        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            scope = rememberCoroutineScope()
            keyboardController = LocalSoftwareKeyboardController.current
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(modalBottomSheetState.isVisible, block = SuspendBlock(this@BookingCheckoutActivity, null, 11) as suspend CoroutineScope.() -> Unit)
            AppTheme {
                ModalBottomSheetLayout(
                    sheetState = modalBottomSheetState,
                    sheetContent = { discountSheet() },
                ) {
                    Scaffold(
                        topBar = { ToolBar(title = stringResource(R.string.msb_booking_checkout_title), onBackClick = { onBackPressedDispatcher.onBackPressed() }) },
                    ) { padding ->
                        ScreenContentLambda(25, this@BookingCheckoutActivity, title).invoke(padding, currentComposer, 0)
                    }
                }
            }
        }
        // The first price is asked without a discount code, since the field starts empty.
        loadCheckout()
    }

    override fun onDestroy() {
        // Drops every pending status check, so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The window dates are read from the intent on each call. The code is trimmed, and a blank
     * code becomes null: "  PROMO " is sent as "PROMO", and "   " as null.
     */
    private fun body(): BookingAvailabilityBody = BookingAvailabilityBody(
        feature?.localId ?: feature?.id,
        intent.getStringExtra("INITIAL_DATE_TIME"),
        intent.getStringExtra("FINISH_DATE_TIME"),
        vehicle?.registrationPlate,
        discountCode.value.trim().ifEmpty { null },
    )

    /** Asks for the total of the window (with the discount code, when one is typed). */
    fun loadCheckout() {
        loading.value = true
        val request = CheckoutBodyEvent(body())
        checkoutEvent = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckoutLoaded) {
        // An answer to an earlier pre-checkout, for example one sent before a discount code was
        // applied, is ignored.
        if (event.request !== checkoutEvent) return
        loading.value = false
        checkout.value = event.checkout
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckoutFailure) {
        if (event.request !== checkoutEvent) return
        loading.value = false
        handleError(event)
    }

    /** The card picked pays: the order is placed with it. */
    override fun submitPayment(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        // After the base handling, the order is placed by card with the request's methodId (null
        // when there is no request).
        super.submitPayment(request, body)
        pay("CREDIT_CARD", request?.methodId)
    }

    /** Places the order, paid by [paymentType] ("PIX" or "CREDIT_CARD", with the card [methodId]). */
    fun pay(paymentType: String, methodId: Long? = null) {
        // The order takes its place, window, plate and discount code from body(), so it carries
        // the code currently in the field.
        val window = body()
        loading.value = true
        val request = BookingOrderRequest(
            BookingOrderBody(window.localId, window.initialDateTime, window.finishDateTime, window.registrationPlate, window.discountCode, paymentType, methodId),
        )
        orderRequest = request
        EventBus.getDefault().post(request)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingOrderLoaded) {
        // Only the answer to the latest order counts, and its order goes through onOrder like a
        // status answer.
        if (event.tag !== orderRequest) return
        onOrder(event.order)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingOrderFailure) {
        if (event.request !== orderRequest) return
        loading.value = false
        handleError(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingOrderLoadedB) {
        // Status answers are matched to the status check in flight rather than to the order
        // request.
        if (event.tag !== orderEvent) return
        onOrder(event.order)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingOrderLookupFailure) {
        if (event.request !== orderEvent) return
        // A failed status check is scheduled again after STATUS_DELAY with the same order id, and
        // loading stays set.
        handler.postDelayed(DispatchRunnable(12, this, orderEvent?.orderId), STATUS_DELAY)
    }

    /**
     * A paid order, or one waiting for its Pix, opens the ticket; a refused, failed or cancelled one
     * shows the error; any other is asked again.
     */
    private fun onOrder(order: BookingOrder?) {
        // A null order is ignored, and no further status check is scheduled for it.
        if (order == null) return
        // Both spellings of cancelled end the flow. For example, "PROCESSING" matches neither
        // list, so it is checked again after 3000 ms with the same order, and loading stays set.
        when (order.status) {
            "PAID", "APPROVED", "WAITING_PAYMENT" -> openTicket(order)
            "REFUSED", "FAILED", "CANCELED", "CANCELLED" -> {
                loading.value = false
                handleError(null)
            }
            else -> handler.postDelayed(DispatchRunnable(11, this, order), STATUS_DELAY)
        }
    }

    private fun openTicket(order: BookingOrder) {
        loading.value = false
        val intent = Intent(this, BookingTicketActivity::class.java)
        intent.putExtra("ORDER_EXTRA", order)
        // An order without an id is sent as -1.
        intent.putExtra("BOOKED_ID_EXTRA", order.id ?: -1L)
        intent.putExtra("BOOKED_FRESH_EXTRA", true)
        startActivity(intent)
        applyForwardTransition()
        // The checkout closes, so going back from the ticket does not return here.
        finish()
    }

    @Composable
    private fun discountSheet() {
        Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = discountCode.value,
                onValueChange = { discountCode.value = it },
                label = { Text(stringResource(R.string.msb_booking_discount_code)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // Hides the keyboard and the sheet, then prices again with the code now in the field.
            // The answer replaces checkout, and with it the total shown.
            RoundButton(
                text = stringResource(R.string.msb_booking_discount_apply),
                onClick = {
                    keyboardController?.hide()
                    scope.launch { modalBottomSheetState.hide() }
                    loadCheckout()
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    companion object {
        /** The pause before an order's status is asked again. */
        const val STATUS_DELAY = 3000L

        @JvmStatic
        @Composable
        fun checkoutContent(activity: BookingCheckoutActivity, title: String, padding: PaddingValues): Unit? {
            // Null until the first CheckoutLoaded arrives; while it is null both pay buttons stay
            // disabled.
            val current = activity.checkout.value
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(
                    (activity.intent.getStringExtra("INITIAL_DATE_TIME") ?: "") + " – " +
                        (activity.intent.getStringExtra("FINISH_DATE_TIME") ?: ""),
                )
                activity.vehicle?.registrationPlate?.let { Text(it) }
                // The pre-checkout's total is preferred, then the fare's total, and 0 is shown
                // when both are missing.
                val total = current?.total ?: activity.fare?.total
                Text(
                    stringResource(R.string.msb_booking_total, CurrencyFormatter.formatCurrency(total ?: 0f, false)),
                    fontWeight = FontWeight.SemiBold,
                )
                // Always enabled; it opens the discount sheet.
                RoundButton(
                    text = stringResource(R.string.msb_booking_discount_code),
                    onClick = { activity.scope.launch { activity.modalBottomSheetState.show() } },
                    modifier = Modifier.fillMaxWidth(),
                    type = "STROKE",
                )
                RoundButton(
                    text = stringResource(R.string.msb_booking_pay_pix),
                    onClick = { activity.pay("PIX") },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = current != null && !activity.loading.value,
                )
                // The card the pre-checkout prefers is passed with its id as methodId. When there
                // is none, both are null.
                RoundButton(
                    text = stringResource(R.string.msb_booking_pay_card),
                    onClick = {
                        val card = current?.preferredPaymentMethod
                        activity.payWithCard(OrderPaymentRequest(paymentMethod = card, methodId = card?.id, paymentType = "CREDIT_CARD"))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    type = "SECONDARY",
                    enabled = current != null && !activity.loading.value,
                )
            }
            return Unit
        }
    }
}
