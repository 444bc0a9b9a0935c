/*
 * Shows one pre-booked parking ticket and handles the actions on it: showing the pass identifier,
 * adding it to the Google Wallet, editing the plate, paying by Pix and cancelling. Requests go out
 * as EventBus posts, and the request object is kept in a field. Each `@Subscribe` handler acts
 * only when the event's target equals that stored request, so replies to other screens' requests
 * are ignored. Compose state fields drive the UI, so a reply that changes `ticketState`, `loading`
 * or `bottomSheetType` recomposes the screen. The coroutine scope and sheet state are assigned
 * during the first composition, so every sheet action relies on `setContent` having composed once.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.dispatch.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import activity.base.BaseActivity
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import app.core.MediaTrackingHelper
import overlay.MessageOverlay
import ui.Overlays
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar
import events.BookedContent
import events.CancelEvent
import events.CancelledEvent
import app.events.LongIdEvent
import app.events.LongValueBox
import app.events.PlateErrorEvent
import events.TicketLoadedEvent
import app.events.WalletErrorEvent
import events.WalletResponseEvent
import extras.IntentExtras as ExtrasHelper
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui2.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import screens.BookingTicketScreen
import ticket.CancellationNotPermittedBottomSheet
import sheets.CancellationOptions
import sheets.ComplementBottomSheet
import cancellation.ConfirmCancellationBottomSheet
import theme.AppTheme
import br.com.dormerix.zonaazul.utils.ViewUtils

class BookingTicketActivity : BaseActivity() {

    /**
     * Stays null until a `TicketLoadedEvent` or a successful plate edit fills it, and the ticket
     * screen is not drawn while it is null.
     */
    private val ticketState = mutableStateOf<BookedTicket?>(null)
    private val orderState = mutableStateOf<BookingOrder?>(null)
    private val isProcessing = mutableStateOf(false)
    private val loading = mutableStateOf(false)

    /**
     * Picks which branch `renderBottomSheet` draws. It starts on the complement sheet, and
     * `showBottomSheet` changes it.
     */
    val bottomSheetType = mutableStateOf<String?>("ADD_COMPLEMENT")
    private val complementText = mutableStateOf("")

    /**
     * Both lateinit fields are set inside `renderAppTheme`, so using them before the first
     * composition throws `UninitializedPropertyAccessException`.
     */
    lateinit var scope: CoroutineScope
    @OptIn(ExperimentalMaterialApi::class)
    lateinit var modalBottomSheetState: ModalBottomSheetState

    /**
     * Holds -1 when the intent carries no `BOOKED_ID_EXTRA`, and that -1 is still sent in the
     * ticket request.
     */
    private var bookedId: Long? = null
    private var bookedTicketRequest: LongIdEvent? = null

    private val errorState = mutableStateOf<Any?>(null)

    /**
     * Request code handed to `savePassesJwt`, so the wallet result can be told apart in
     * `onActivityResult`.
     */
    private val requestCode = 803

    private lateinit var walletClient: PayClient
    private var walletRequest: LongValueBox? = null

    private var cancelRequest: CancelEvent? = null
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which the result API needs.
     */
    private val editLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleEditResult(result) }

    var isFreshPurchase = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display on and at full brightness while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val layoutParams = window.attributes
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        window.attributes = layoutParams

        val intent = intent
        // The `BookingOrder` class is passed to the extras helper before the parcelable is read.
        // API 33 and up use the typed `getParcelableExtra`, and older versions use the untyped
        // one.
        ExtrasHelper.prepare(intent, BookingOrder::class.java)
        this.orderState.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ORDER_EXTRA", BookingOrder::class.java)
        } else {
            intent.getParcelableExtra("ORDER_EXTRA")
        }

        bookedId = getIntent().getLongExtra("BOOKED_ID_EXTRA", -1)
        isFreshPurchase = getIntent().getBooleanExtra("BOOKED_FRESH_EXTRA", false)

        // A fresh purchase logs `purchase_prebooking` and uses the checkout-success screen name.
        // An existing ticket builds its screen name from the booked id.
        screenName = if (isFreshPurchase) {
            AnalyticsTracker.getInstance(this).logEvent("purchase_prebooking")
            AnalyticsTracker.buildScreenName(null, R.string.screen_prebooking_checkout_success, this)
        } else {
            AnalyticsTracker.buildScreenName(bookedId?.toString(), R.string.screen_prebooking_ticket, this)
        }

        setContent {
            renderAppTheme()
        }

        // The availability check only logs its success or failure and does not block any action.
        walletClient = Pay.getClient(this)

        val availability = walletClient.getPayApiAvailabilityStatus(2)
        availability.addOnSuccessListener { result ->
            Log.d("SaveClient", "Save API succeeded: $result")
        }
        availability.addOnFailureListener { exception: Exception? ->
            if (exception is ApiException) {
                Log.e(
                    "SaveClient",
                    "Save API failed with status " + exception.status
                )
            } else {
                Log.e(
                    "SaveClient",
                    "Save API failed with status " + exception?.localizedMessage
                )
            }
        }

        // The system back press closes any open pass overlay before finishing with the exit
        // transition, so the overlay does not outlive the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissOverlay()
                finishAfterTransition()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Defaults to false when no intent came back.
        val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false

        // Results of the wallet save are only logged and then consumed here without calling super.
        // For result code 2, the API error message extra is logged.
        if (requestCode == this.requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.e("SavePassesResult", "RESULT_OK " + data)
                }
                Activity.RESULT_CANCELED -> {
                    Log.e("SavePassesResult", "RESULT_CANCELED " + data)
                }
                2 -> {
                    if (data != null) {
                        Log.e("SavePassesResult", data.getStringExtra("extra_api_error_message").toString())
                    }
                }
            }
            return
        }
        // Only a Pix screen that returns result code 5 with `pendingPixCanceled` set opens the
        // cancelled-ticket screen. For example, RESULT_OK from Pix, or code 5 without the flag,
        // falls through to super.
        if (requestCode == 332 && resultCode == 5 && pendingPixCanceled) {
            val ticket = this.ticketState.value
            val intent = Intent(this@BookingTicketActivity, BookingTicketCanceledActivity::class.java)
            intent.putExtra("BOOKED_TICKET_EXTRA", ticket)
            startActivity(intent)
            dismissOverlay()
            finishAfterTransition()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderAppTheme() {
        scope = rememberCoroutineScope()
        // `skipHalfExpanded` makes the sheet move straight between hidden and fully expanded.
        modalBottomSheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        AppTheme { renderModalScreen() }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderModalScreen() {
        // `renderToolbar` and `renderTicketScreen` are called here and return composable lambdas.
        // The sheet content invokes the lambda from `renderBottomSheet` inside its own slot.
        ScreenWithModalBottomSheet(
            sheetState = modalBottomSheetState,
            topBar = renderToolbar(),
            sheetContent = { renderBottomSheet()() },
            content = renderTicketScreen()
        )
    }

    @Composable
    fun renderTicketScreen(): @Composable (paddingValues: PaddingValues) -> Unit {
        // The loading view is emitted after the ticket screen, so it is drawn above it.
        return { paddingValues ->
            if (this@BookingTicketActivity.ticketState.value != null) {
                // Reading `ticketState.value` here subscribes the screen to it, so a loaded or
                // edited ticket redraws the screen.
                BookingTicketScreen(
                    ticket = ticketState.value,
                    loading = isProcessing.value,
                    isFreshPurchase = isFreshPurchase,
                    clickPassIdentifier = { ticket -> openPassIdentifierOverlay(ticket) },
                    clickWalletPass = { _ ->
                        showLoading()
                        walletRequest = LongValueBox(bookedId)
                        EventBus.getDefault().post(walletRequest)
                    },
                    clickCancelBooking = { showBottomSheet("CONFIRM_CANCELLATION") },
                    clickEditBooking = { ticket ->
                        val intent = Intent(this@BookingTicketActivity, BookingEditVehicleRegistrationPlateActivity::class.java)
                        intent.putExtra(BookingEditVehicleRegistrationPlateActivity.TICKET_EXTRA, ticket)
                        intent.putExtra("REQUEST_CODE", placeholderCode)
                        editLauncher.launch(intent)
                    },
                    clickPay = { ticket -> openPixOverlay(ticket) },
                    clickProblem = { ticket -> showTicketHelp(ticket) }
                )
            }

            // Shown whenever `loading` is true, even before any ticket exists, such as while the
            // first load in `onStart` is pending.
            LoadingViewCompose(loading)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderToolbar(): @Composable () -> Unit {
        return {
            // The title follows `isFreshPurchase`, the same flag that picked the screen name.
            val title = stringResource(
                if (isFreshPurchase) R.string.booking_checkout_ticket_title else R.string.booking_checkout_title
            )

            // The tool bar's back arrow calls `finish()` without the exit transition that the
            // system back press uses. The help action passes no ticket, so `openHelp` gets a null
            // type.
            ToolBar(title = title,
                onBackClick = {
                    dismissOverlay()
                    finish()
                },
                actionType = "HELP",
                onActionClick = { showTicketHelp(null) })
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderBottomSheet(): @Composable () -> Unit {
        return {
            // A type not listed here, including null, leaves the sheet content empty.
            when (bottomSheetType.value) {
                "CONFIRM_CANCELLATION" -> {
                    AnalyticsTracker.getInstance(this@BookingTicketActivity).logEvent("confirm_cancellation")
                    // Missing cancellation texts fall back to empty strings.
                    ConfirmCancellationBottomSheet(
                        title = ticketState.value?.cancelation?.title ?: "",
                        content1 = ticketState.value?.cancelation?.subtitle ?: "",
                        content2 = ticketState.value?.cancelation?.text ?: "",
                        confirmationText = "Deslize para confirmar",
                        action = {
                            val ticket = ticketState.value ?: return@ConfirmCancellationBottomSheet
                            if (!ticket.cancelation?.cancellationReasons.isNullOrEmpty()) {
                                // When the ticket offers cancellation reasons, the user is asked
                                // for one first. A null `cancelation` counts as empty and cancels
                                // straight away without a reason.
                                showBottomSheet("CANCELLATION_OPTIONS")
                            } else {
                                // The request is stored before posting, so `CancelledEvent` and
                                // `PlateErrorEvent` can be matched against it.
                                cancelRequest = CancelEvent(ticket)
                                EventBus.getDefault().post(cancelRequest)
                                showLoading()
                                scope.launch { modalBottomSheetState.hide() }
                            }
                        }
                    )
                }
                "CANCELLATION_NOT_PERMITTED" -> {
                    // Built-in Portuguese texts are used when the ticket carries no cancellation
                    // title or subtitle.
                    CancellationNotPermittedBottomSheet(
                        title = ticketState.value?.cancelation?.title
                            ?: "Cancelamento n\u00e3o permitido",
                        subtitle = ticketState.value?.cancelation?.subtitle
                            ?: "O cancelamento n\u00e3o mais \u00e9 permitido, por exceder o prazo de at\u00e9 3 horas do in\u00edcio da reserva.",
                        confirmText = "Ok, entendi",
                        onConfirm = { scope.launch { modalBottomSheetState.hide() } }
                    )
                }
                "CANCELLATION_OPTIONS" -> {
                    // screenName stays at the cancellation-reason screen after this, so later
                    // onResume and error dialogs use that title.
                    screenName = AnalyticsTracker.buildScreenName(
                        null,
                        R.string.screen_prebooking_cancellation_reason,
                        this@BookingTicketActivity
                    )
                    AnalyticsTracker.getInstance(this@BookingTicketActivity)
                        .trackScreen(this@BookingTicketActivity, screenName)

                    // The list takes 90% of the available height. The reason passed to
                    // `CancelEvent` is whatever option the user picked.
                    CancellationOptions(
                        modifier = Modifier.fillMaxHeight(0.9f),
                        options = ticketState.value?.cancelation?.cancellationReasons,
                        onSelectOption = { selectedReason ->
                            val ticket = ticketState.value ?: return@CancellationOptions

                            CancelEvent(value = ticket, data = selectedReason)
                                .also { cancelRequest = it }
                                .also(EventBus.getDefault()::post)

                            showLoading()
                            scope.launch { modalBottomSheetState.hide() }
                        },
                        title = "Cancelar reserva",
                        titleDescription = "Poderia nos dizer o motivo do cancelamento (opcional)?",
                        confirmText = "Seguir com cancelamento"
                    )
                }
                "ADD_COMPLEMENT" -> {
                    // Each edit is kept in `complementText`.
                    ComplementBottomSheet(
                        onChange = { text ->
                            this@BookingTicketActivity.complementText.value = text
                        }
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun showBottomSheet(sheetType: String?) {
        // The hide and the show run as two coroutines on the composition scope, and the type is
        // switched between the two launches.
        scope.launch { modalBottomSheetState.hide() }
        bottomSheetType.value = sheetType
        scope.launch { modalBottomSheetState.show() }
    }

    /** The overlay showing the ticket's pass identifier, while it is open. */
    private var passOverlay: MessageOverlay? = null

    /** Shows the pass identifier of the ticket's order, the code read at the garage's entrance. */
    fun openPassIdentifierOverlay(ticket: BookedTicket?) {
        // Any earlier overlay is closed first, so `passOverlay` only ever tracks the one on
        // screen. A ticket without an order or QR code shows an empty string.
        dismissOverlay()
        passOverlay = Overlays.show(this, null).also {
            it.showMessage(getString(R.string.booking_checkout_ticket_title), ticket?.order?.qrCode.orEmpty(), 0L)
        }
    }

    /** Closes the pass identifier, when it is open. */
    fun dismissOverlay() {
        passOverlay?.dismiss()
        passOverlay = null
    }

    /** Pays the ticket's order by Pix; a Pix cancelled there comes back under 332. */
    fun openPixOverlay(ticket: BookedTicket?) {
        // Does nothing when there is no ticket or no order. Otherwise the booking order's fields
        // are copied into an `Order`, the type that `PixPaymentActivity` takes as `pendingOrder`.
        val booking = ticket?.order ?: return
        val order = Order().apply {
            id = booking.id
            status = booking.status
            category = booking.category
            paymentType = booking.paymentType
            qrCode = booking.qrCode
            remainingTime = booking.remainingTime
        }
        startActivityForResult(Intent(this, PixPaymentActivity::class.java).putExtra("pendingOrder", order), 332)
        applyForwardTransition()
    }

    /** Opens the help about bookings. */
    fun showTicketHelp(ticket: BookedTicket?) {
        openHelp("BOOKING", ticket?.type)
    }

    @Subscribe
    fun onEvent(event: WalletResponseEvent) {
        // The response body is decoded as UTF-8 into the signed JWT and saved with the wallet
        // request code. The result then arrives in `onActivityResult`. A null body only hides the
        // loading view.
        if (event.target == walletRequest) {
            hideLoading()
            val byteString = event.body?.byteString()
            if (byteString != null) {
                val signedJWT = String(byteString.toByteArray(), StandardCharsets.UTF_8)
                walletClient.savePassesJwt(signedJWT, this, requestCode)
            }
        }
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    /**
     * Runs each time the activity becomes visible, so the ticket is requested again, for example
     * after returning from Pix or the plate edit. The stored request is replaced, and later
     * replies are matched against the new one.
     */
    override fun onStart() {
        super.onStart()

        showLoading()

        bookedTicketRequest = LongIdEvent(bookedId)
        EventBus.getDefault().post(bookedTicketRequest)
    }

    @Subscribe
    fun onEvent(event: BookedContent) {
        // A `BookedContent` reply to the ticket request hides the loading view and shows an error
        // dialog instead of a ticket.
        if (event.target == this.bookedTicketRequest) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: CancelledEvent) {
        // A cancellation reply opens the cancelled-ticket screen with the ticket carried by the
        // event, then closes the overlay and this activity.
        if (event.target == this.cancelRequest) {
            hideLoading()
            val ticket = event.ticket
            val intent = Intent(this, BookingTicketCanceledActivity::class.java)
            intent.putExtra("BOOKED_TICKET_EXTRA", ticket)
            startActivity(intent)
            dismissOverlay()
            finishAfterTransition()
        }
    }

    @Subscribe
    fun onEvent(event: PlateErrorEvent) {
        // Errors are matched against the cancel request, so they show up as failures of a
        // cancellation.
        if (event.target == cancelRequest) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    @Subscribe
    fun onEvent(event: TicketLoadedEvent) {
        if (event.target == bookedTicketRequest) {
            hideLoading()
            ticketState.value = event.ticket
        }
    }

    @Subscribe
    fun onEvent(event: WalletErrorEvent) {
        if (event.target == walletRequest) {
            hideLoading()
            DialogHelper.showError(this, event, 1, screenName)
        }
    }

    fun handleEditResult(result: ActivityResult) {
        val data = result.data
        // The edit screen echoes back the request code it was given. For example, RESULT_OK with
        // `REQUEST_CODE` 350 and a ticket replaces the shown ticket and shows a success snackbar.
        // A result with no data gives a null status and changes nothing.
        val status = data?.getIntExtra("REQUEST_CODE", -1)
        val ticket = if (data != null) {
            // The class loader is set so the `BookedTicket` parcelable in the extras can be
            // unmarshalled.
            data.setExtrasClassLoader(BookedTicket::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("ticket", BookedTicket::class.java)
            } else {
                data.getParcelableExtra("ticket")
            }
        } else {
            null
        }

        if (status == 350 && result.resultCode == Activity.RESULT_OK) {
            this.ticketState.value = ticket
            AppConstants.showSnackbar(
                MediaTrackingHelper.showOverlay(this, null),
                null,
                getString(R.string.booking_edit_success),
                600L,
                "SUCCESS",
                16
            )
        }
    }

    companion object {
        /** The ticket inside the scaffold's padding (BookingScreenLambda kind 4). */
        @JvmStatic
        @Composable
        fun renderTicketScreen(activity: BookingTicketActivity, paddingValues: PaddingValues): Unit? {
            activity.renderTicketScreen()(paddingValues)
            return Unit
        }

        /** The whole screen (BookingTicketLambda 0). */
        @JvmStatic
        @Composable
        fun renderAppTheme(activity: BookingTicketActivity): Unit? {
            activity.renderAppTheme()
            return Unit
        }

        /** The ticket under its sheet (BookingTicketLambda 1). */
        @JvmStatic
        @Composable
        fun renderModalScreen(activity: BookingTicketActivity): Unit? {
            activity.renderModalScreen()
            return Unit
        }

        /** The tool bar (BookingTicketLambda 2). */
        @JvmStatic
        @Composable
        fun renderToolbar(activity: BookingTicketActivity): Unit? {
            activity.renderToolbar()()
            return Unit
        }

        /** The sheet of the current type (BookingTicketLambda's other ids). */
        @JvmStatic
        @Composable
        fun renderBottomSheet(activity: BookingTicketActivity): Unit? {
            activity.renderBottomSheet()()
            return Unit
        }

        /**
         * The code sent to the plate edit screen and expected back in `handleEditResult`, so both
         * sides stay in step through this constant.
         */
        const val placeholderCode = 350
    }
}
