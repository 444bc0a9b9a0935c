/*
 * Shows one assistance package, looked up by the id passed in the intent, and takes payment for
 * it. onCreate builds the Compose screen from the view model's state flow, asks the view model for
 * the package and collects its view effects. The pay button leads to startPayment and the base
 * class's buyProduct. submitPayment then marks the state Loading and, once the payment validates,
 * asks the view model to create an order, which onOrderCreated reads back. Pix results arriving in
 * onActivityResult go through handleResult. viewState is only assigned during the first
 * composition, so anything reading it must run after setContent has composed.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity2
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import common.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import policy.AssistanceCheckoutUiState
import policy.AssistanceCheckoutViewModel
import screens.AssistanceScreen
import app.core5.UserSession
import status.Failure
import status.Loading
import theme.AppTheme
import components.LoadingViewCompose
import components.ScreenWithModalBottomSheet
import components.ToolBar

class AssistanceCheckoutActivity : BaseActivity2() {

    /**
     * Created lazily by ActivityViewModelFactory on first access, then shared by the Compose
     * content, the payment callbacks and the effect collector.
     */
    val viewModel: AssistanceCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 8) }
    /**
     * Mirrors whether the view state's status is Loading; renderContent rewrites it on every
     * composition and LoadingViewCompose reads it.
     */
    private val loading = mutableStateOf(false)

    /**
     * Assigned inside setContent, so reading it before the first composition throws
     * UninitializedPropertyAccessException; submitPayment and renderContent both read it.
     */
    private lateinit var viewState: State<AssistanceCheckoutUiState>
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var modalBottomSheetState: ModalBottomSheetState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to -1 when the extra is missing, and that value is passed unchanged to
        // retrieveAssistance.
        val packageId = intent.getLongExtra(KEY_PACKAGE_ID, -1)
        setContent {
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )

            // Recomposes the screen each time stateFlow emits; the title, the content and the
            // loading overlay all read from it.
            viewState = viewModel.stateFlow.collectAsState()

            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                topBarColor = AppTheme.colors.primary,
                topBar = {
                    ToolBar(
                        title = viewState.value.assistance?.title ?: stringResource(R.string.insurer_landing_title),
                        onBackClick = {
                            if (eventListener != null) {
                                // With a side-menu listener, the toolbar back plays the zoom
                                // animation before handing over to the listener.
                                AnimationHelper.zoomIn(this)
                                eventListener?.onSideMenuItemSelected()
                            } else {
                                // Going through the dispatcher runs the callback registered below,
                                // so with no listener the screen closes with its transition.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        actionType = "HELP",
                        onActionClick = {
                            navigate("${FAQ_URL}?product=${viewModel.getOffering()}")
                        },
                    )
                },
                sheetContent = {
                },
                content = { padding -> renderContent(this, padding) },
            )
        }

        // System back is sent to the side-menu listener; without one, the screen closes.
        onBackPressedDispatcher.addCallback(this) {
            if (eventListener != null) eventListener?.onSideMenuItemSelected() else finishWithTransition()
        }

        // Requested after setContent. Until the package arrives, assistance is null, the title
        // uses the string resource and no AssistanceScreen is drawn.
        viewModel.retrieveAssistance(packageId)

        lifecycleScope.launch {
            // flowWithLifecycle only collects while the activity is at least STARTED, so effects
            // are not handled in the background.
            viewModel.viewEffect.flowWithLifecycle(lifecycle).collect(viewEffect)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including each return from the payment or Pix screens.
        AnalyticsTracker.getInstance(this).screenViewed(this, eventListener)
    }

    override fun onOrderCreated(order: Order?) {
        // Passes the order's id, or null when no order was given.
        viewModel.retrieveOrder(order?.id)
    }

    override fun submitPayment(request: OrderPaymentRequest?, fingerprintBody: PaymentFingerprintBody?) {
        super.submitPayment(request, fingerprintBody)

        // Show the loading overlay before validation and order creation. onPaymentError switches it
        // off again by setting Failure.
        viewModel.mutableStateFlow.update { it.copy(status = Loading) }

        val selectedCard = request?.paymentMethod
        // An order is created only for a payment that validates.
        if (validatePayment(selectedCard, request, fingerprintBody)) {
            // No stored method id is sent for Google Pay
            val paymentMethodId = if (selectedCard?.wallet == "GOOGLEPAY") {
                null
            } else {
                // A method id on the request wins over the card's own id, e.g. methodId null and
                // card id 7 gives 7.
                request?.methodId ?: selectedCard?.id
            }
            // Taken from the session only when no vehicle is set yet; with neither, platePrefix is
            // sent as null.
            if (vehicle == null) {
                vehicle = UserSession.getSelectedVehicle(this)
            }
            // packageId comes from the loaded assistance's productId, not from the id read from
            // the intent.
            viewModel.createOrder(
                AssistanceOrderRequest(
                    packageId = viewState.value.assistance?.productId,
                    paymentMethodId = paymentMethodId,
                    platePrefix = vehicle?.registrationPlate,
                    tfa = request?.tfa,
                    fingerprintBody = fingerprintBody,
                ),
            )
        }
    }

    override fun onPaymentError(errorEvent: ErrorEvent?) {
        viewModel.mutableStateFlow.update { it.copy(status = Failure) }
        DialogHelper.showError(this, errorEvent, 1, screenName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both flags are false when data is null or the extra is absent.
        val pendingPixApproved = data?.getBooleanExtra("pendingPixApproved", false) ?: false
        val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false

        // Set before any extra is read so that the Order parcelable can be unmarshalled, including
        // the later read in handleResult.
        data?.setExtrasClassLoader(Order::class.java.classLoader)

        // API 33 and up use the typed overload; older versions use the generic one.
        val pendingOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getParcelableExtra("pendingOrder", Order::class.java)
        } else {
            data?.getParcelableExtra<Order>("pendingOrder")
        }

        Log.i(
            "ScreenApi>",
            "onActivityResult: pendingOrder=$pendingOrder, resultCode: $resultCode - requestCode: $requestCode" +
                "\npendingPixApproved: $pendingPixApproved, pendingPixCanceled: $pendingPixCanceled",
        )

        // Order matters: an approved Pix is checked before a cancelled one. A cancel that carries
        // a pending order, or result code 5, leaves the screen. Anything else, such as
        // RESULT_CANCELED with no pending order and neither flag, goes to the base class.
        when {
            pendingPixApproved -> {
                // handleResult checks the approved flag again to choose between these two
                // branches.
                handleResult(data)
            }
            pendingPixCanceled -> {
                handleResult(data)
            }
            (pendingOrder != null && resultCode == RESULT_CANCELED) || resultCode == 5 -> {
                onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // The package is paid on the payment screen (its total, the preferred payment method first);
    // the payment chosen there comes back to submitPayment.
    private fun startPayment(assistance: Assistance) {
        // Charges the package's total, with its preferred payment method preselected and the type
        // set to ASSISTANCE; the 0 is passed through to buyProduct as given.
        val request = ProductBuyRequest()
        request.amount = assistance.total
        request.paymentMethod = assistance.preferredPaymentMethod
        request.paymentType = "ASSISTANCE"
        buyProduct(request, 0)
    }

    // A Pix payment came back: an approved one's order is read back, a cancelled one leaves the
    // package to be paid another way.
    private fun handleResult(data: Intent?) {
        if (data?.getBooleanExtra("pendingPixApproved", false) == true) {
            // Reads the pending order without a type argument; this relies on the class loader set
            // in onActivityResult, which is the only caller shown.
            onOrderCreated(data.getParcelableExtra("pendingOrder"))
        } else {
            // Reached for a cancelled Pix and also when data is null.
            handlePixCanceled(data)
        }
    }

    companion object Constants {
        const val DEFAULT_STATE = 0
        /**
         * Extra under which callers pass the package id read in onCreate.
         */
        private const val KEY_PACKAGE_ID = "packageId"

        /** The screen's content: the assistance once loaded (its pay button starts the payment) and the loading overlay (ScreenPaddingLambda kind 29). */
        @JvmStatic
        @Composable
        fun renderContent(activity: AssistanceCheckoutActivity, padding: PaddingValues): Unit? {
            // Running inside with(activity) lets this companion function use the activity's
            // private members, such as loading, viewState and startPayment.
            with(activity) {
                viewState.value.assistance?.let { assistance ->
                    AssistanceScreen(assistance) {
                        startPayment(assistance)
                    }
                }
                // Written during composition from the current status, so the overlay shows only
                // while the status is Loading.
                loading.value = (viewState.value.status is Loading)
                LoadingViewCompose(loading)
            }
            // Always returns Unit and never null, despite the nullable return type.
            return Unit
        }
    }
}
