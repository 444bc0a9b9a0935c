/*
 * Runs the fueling checkout screen for a FuelSession read from the launching intent, drawing it
 * with Compose from the view model's state flow. Payment goes in steps: submitPayment validates
 * the request and builds a FuelOrderRequest from the current session, the view model creates the
 * order, and onOrderCreated asks it to buy products with the order's external reference. Results
 * from a pending Pix flow come back through onActivityResult, which opens the receipt, handles the
 * cancel or closes the screen. Both the toolbar back button and the system back button end in
 * finish().
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.dispatch.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.utils.DialogHelper
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import compose.ActivityComposeHelper
import common.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routing.AppLinkRouter
import routing.HelpRoute
import activity.base.BaseActivity2
import screens.FuelingCheckoutScreen
import status.Loading
import app.flow.MultiStepCoroutine
import app.state.FuelingCheckoutViewModel
import app.state.ViewState

class FuelingCheckoutActivity : BaseActivity2() {

    /**
     * Built lazily on first access and shared by the composables, the payment callbacks and the
     * coroutines started in onCreate.
     */
    val viewModel by viewModels<FuelingCheckoutViewModel> { ActivityViewModelFactory(this, 1) }
    /**
     * Holds whether the view state is Loading; bodyContent rewrites it on each recomposition and
     * LoadingViewCompose reads it.
     */
    val isLoading = mutableStateOf(false)

    @Composable
    private fun rootContent(activity: FuelingCheckoutActivity) {
        // Recomposes the scaffold whenever the view model's state flow emits.
        val viewState = activity.viewModel.state.collectAsState()

        Scaffold(
            topBar = { toolbarContent(activity) },
            backgroundColor = Color.Transparent,
            content = { bodyContent(viewState, activity, it) }
        )
    }

    @Composable
    private fun toolbarContent(activity: FuelingCheckoutActivity) {
        ToolBar(
            title = stringResource(R.string.payment_method_chooser_navigation_title),
            onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
            actionType = "HELP",
            onActionClick = { activity.dispatchWebViewActivity("", HelpRoute.PAYMENT.url, FuelingCheckoutActivity::class.java) }
        )
    }

    @Composable
    private fun bodyContent(
        viewState: State<ViewState>,
        activity: FuelingCheckoutActivity,
        paddingValues: PaddingValues
    ) {
        FuelingCheckoutScreen(
            viewState.value,
            Modifier.padding(paddingValues),
            { activity.viewModel.choosePaymentMethod() }
        )

        // Set during composition, so the overlay follows whatever state was last collected.
        activity.isLoading.value = viewState.value.state is Loading
        LoadingViewCompose(isLoading = activity.isLoading)
    }

    override fun onPaymentError(event: ErrorEvent?) {
        skipOnResume = true

        DialogHelper.showError(
            this,
            event,
            1,
            screenName
        )
    }

    override fun submitPayment(
        request: OrderPaymentRequest?,
        body: PaymentFingerprintBody?
    ) {
        // A null request does nothing, not even the base class call.
        request?.let {
            super.submitPayment(it, body)
            // Read from the current snapshot; with no session, sessionId and amount go out as
            // null.
            val session = viewModel.state.value.session
            // Loading is passed before validation; when validatePayment returns false no order is
            // created here.
            viewModel.promptPaymentFingerprint(Loading)
            if (validatePayment(it.paymentMethod, it, body)) {
                // The token type goes into cardToken, and the wallet fields are copied as they
                // are.
                val orderRequest = FuelOrderRequest(
                    sessionId = session?.id,
                    amount = session?.total,
                    paymentMethodId = it.methodId,
                    token = it.token,
                    cardToken = it.tokenType,
                    tfa = it.tfa,
                    redeemCode = it.redeemCode,
                    cardProcessor = it.walletCardProcessor,
                    cardType = it.walletCardType,
                    authorizationAmount = it.walletAuthorizationAmount,
                    paymentBody = body
                )
                // The created order comes back through onOrderCreated, which starts the product
                // purchase.
                viewModel.createOrder(orderRequest)
            }
        }
    }

    override fun onOrderCreated(order: Order?) {
        // A null order passes a null reference on to buyProducts.
        viewModel.buyProducts(order?.externalReference)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Missing extras or null data leave both flags false.
        val pendingPixApproved = data?.getBooleanExtra("pendingPixApproved", false) ?: false
        val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false
        // The class loader is set so the Order parcelable can be read; API 33 and newer use the
        // typed overload.
        val pendingOrder: Order? = data?.let {
            it.setExtrasClassLoader(Order::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra("pendingOrder", Order::class.java)
            } else {
                it.getParcelableExtra("pendingOrder")
            }
        }

        Log.i(
            "ScreenApi>",
            "onActivityResult: pendingOrder=$pendingOrder, resultCode: $resultCode - requestCode: $requestCode" +
                "\npendingPixApproved: $pendingPixApproved, pendingPixCanceled: $pendingPixCanceled"
        )

        // Branch order matters: if both Pix flags are true, the approved branch wins.
        when {
            pendingPixApproved && data != null -> {
                data.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
                val productBuyRequest: ProductBuyRequest? = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("productBuyRequest", ProductBuyRequest::class.java)
                } else {
                    data.getParcelableExtra("productBuyRequest")
                }
                // The marketplace id of the buy request is passed as the receipt's sessionId.
                openReceipt(productBuyRequest?.marketPlaceId, pendingOrder)
            }
            pendingPixCanceled -> handlePixCanceled(data)
            // && binds tighter than ||, so resultCode 5 always goes back, but RESULT_CANCELED goes
            // back only when a pending order came with it. For example, RESULT_CANCELED with no
            // order falls through to super.
            pendingOrder != null && resultCode == RESULT_CANCELED || resultCode == 5 -> onBackPressedDispatcher.onBackPressed()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on the intent before the session extra is read from it.
        AppLinkRouter.prepareIntent(intent, FuelSession::class.java)
        val session: FuelSession? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("session", FuelSession::class.java)
        } else {
            intent.getParcelableExtra("session")
        }

        // Without a session the view model's onCreate is skipped, but loadCheckout below still
        // runs with null.
        session?.let { viewModel.onCreate(it) }
        ActivityComposeHelper.setContent(this) { rootContent(this) }

        lifecycleScope.launch {
            viewModel.loadCheckout(session)
        }
        // The order's failures and its status reach the screen through the view model's events.
        lifecycleScope.launch(block = MultiStepCoroutine(this, session, null, 8) as suspend CoroutineScope.() -> Unit)
        // The payment method the user chooses opens the payment screen for the session's total.
        lifecycleScope.launch {
            // Each purchase the view model emits is handed to buyProduct with 0.
            viewModel.purchases.collect { buyProduct(it, 0) }
        }

        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only the first.
        AnalyticsTracker.getInstance(this).trackScreen(
            this,
            screenName
        )
    }

    /**
     * Logs the order, starts the receipt with the session id and order as extras, then calls
     * prepareExit and closes this screen with its transition.
     */
    fun openReceipt(sessionId: Long?, pendingOrder: Order?) {
        Log.i(
            "ScreenApi>",
            "openReceipt: $sessionId, order: ${pendingOrder?.id} - $pendingOrder"
        )
        startActivity(
            Intent(this, FuelingReceiptActivity::class.java).apply {
                putExtra("sessionId", sessionId)
                putExtra("order", pendingOrder)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        prepareExit()
        finishAfterTransition()
    }
}
