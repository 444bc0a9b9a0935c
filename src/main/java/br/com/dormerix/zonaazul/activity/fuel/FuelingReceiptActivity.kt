/*
 * Shows the receipt for a fueling order. It reads the order from the launching intent, has the
 * view model load that order's receipt, and draws the receipt in a Compose scaffold once the view
 * model's state becomes Success, while a loading overlay follows the Loading state. The toolbar,
 * the receipt screen and one of the sheets all go back through the back-pressed dispatcher, whose
 * callback finishes the activity. Receipt loading runs in the view model's scope, and event
 * observation runs in the activity's lifecycleScope. Creation ends by showing an approval
 * confirmation dialog.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.dispatch.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.nav.ActivityViewModelFactory
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.MediaTrackingHelper
import br.com.dormerix.zonaazul.model.Order
import br.com.jalravo.ssa.R
import app.ui.input.FuelingReceiptScreen
import app.state.FuelingCheckoutViewModel
import kotlinx.coroutines.launch
import components.LoadingViewCompose
import components.ToolBar
import app.ui2.AppConstants
import routing.AppLinkRouter
import activity.base.BaseActivity
import app.sheets.OdometerSheet2
import app.sheets.OdometerSheet3
import status.Loading
import status.Success

class FuelingReceiptActivity : BaseActivity() {

    val viewModel: FuelingCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 4) }

    /**
     * Set during composition from the view model state and handed to LoadingViewCompose, which
     * reads it to show or hide the overlay.
     */
    private val loading = mutableStateOf(false)

    var paymentView: OdometerSheet3? = null
    var confirmationView: OdometerSheet2? = null

    private var sessionId: Long? = null
    private var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 0L when the extra is missing, so the field is never null after onCreate.
        sessionId = intent.getLongExtra("sessionId", 0L)

        val intent = intent

        AppLinkRouter.prepareIntent(intent, Order::class.java)
        // From API 33 the typed overload of getParcelableExtra is used; older releases fall back
        // to the deprecated untyped one. In both cases order is null when the extra is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            order =
                intent.getParcelableExtra("order", Order::class.java)
        } else {
            @Suppress("DEPRECATION")
            order = intent.getParcelableExtra("order")
        }

        setContent {
            val state = viewModel.state.collectAsState()

            Scaffold(
                backgroundColor = Color.Transparent,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.receipts_title),
                        actionType = "CLOSE",
                        onActionClick = { onBackPressedDispatcher.onBackPressed() },
                    )
                }
            ) { paddingValues ->
                if (state.value.state is Success) {
                    val receipt = state.value.receipt

                    FuelingReceiptScreen(
                        modifier = Modifier.padding(paddingValues),
                        receipt = receipt,
                        onBack = { onBackPressedDispatcher.onBackPressed() },
                    )
                }

                // Runs on every recomposition of this block, so the overlay follows the latest
                // state value. For example, it is true while loading and false once the state is
                // Success.
                loading.value = state.value.state is Loading

                LoadingViewCompose(loading)
            }
        }

        // When no order was passed, orderId is null and loadReceipt is called with null.
        val orderId = order?.id
        viewModel.viewModelScope.launch { viewModel.loadReceipt(orderId) }

        paymentView = OdometerSheet3(this).also {
            // This listener finishes directly, without going through the back dispatcher.
            it.setListener { finish() }
        }

        confirmationView = OdometerSheet2(this).also {
            // Goes through the dispatcher, so it ends in the finish() callback registered below.
            it.setListener { onBackPressedDispatcher.onBackPressed() }
        }

        lifecycleScope.launch { viewModel.observeEvents(this@FuelingReceiptActivity) }

        // Tied to this activity's lifecycle, so it handles back only while the activity is at
        // least started. It replaces the default back behaviour with finish().
        onBackPressedDispatcher.addCallback(this) { finish() }

        AppConstants.showMaterialDialog(
            MediaTrackingHelper.showOverlay(this, null),
            null,
            getString(R.string.fuel_shellbox_payment_approved_confirmation_message),
            300L,
            "SUCCESS"
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen from another one tracks the screen
        // again.
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }
}
