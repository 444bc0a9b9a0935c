/*
 * Prices a tag order on the backend, shows its items and totals, and sends the user on to payment.
 * onCreate reads the bodies and flags from the intent, composes the screen, then calls
 * preCheckout. preCheckout fills the checkout state and clears loading, and the companion's
 * composables read those two states. Payment leaves through startPayment and returns to
 * paymentLauncher, which on RESULT_OK runs the checkout flow with tagCheckoutBody. A flow
 * collector started in lifecycleScope runs alongside for the activity's lifetime.
 */
package br.com.dormerix.zonaazul.activity.tag

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import activity.base.BaseActivity4
import api.ApiResult
import app.backpress.ActivityBackCallback
import app.checkout.CheckoutFlow
import app.checkout.TagOrderViewModel
import app.coroutines.ActivityFlowCollector
import app.tag.TagCheckoutCallback
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * The tag request's checkout: the request and checkout bodies that the request screen built
 * ("tagRequestBody", "tagCheckoutBody") are priced on the backend (pre-checkout), the totals shown,
 * and "Pagar" hands the payment to the payment screen (TagCheckoutCallback 3, request 235). A paid
 * order is finished on the backend and the confirmation opens.
 */
class TagCheckoutActivity : BaseActivity4() {

    /**
     * Created lazily by viewModels on first use, with the factory the callback returns. The getter
     * is renamed to viewModelState for callers on the JVM.
     */
    @get:JvmName("viewModelState")
    val viewModel: TagOrderViewModel by viewModels { TagCheckoutCallback(0, this).invoke() as ViewModelProvider.Factory }
    /**
     * Read in onCreate through the SDK-aware parcelable helper; tagRequestBody is only stored
     * here.
     */
    @JvmField var tagRequestBody: TagCheckoutBody? = null
    @JvmField var tagCheckoutBody: TagCheckoutBody? = null
    @JvmField var termsUrl: String? = null
    @JvmField var billingConfigurationId: Int = 0
    @JvmField var automaticRechargeEnabled = false
    /**
     * Null until preCheckout succeeds. The Pagar button stays disabled while it is null, including
     * after a failed pricing.
     */
    @JvmField val checkout: MutableState<TaxCheckout?> = mutableStateOf(null)
    /**
     * Starts true so the first frame shows the placeholder rather than empty totals before
     * preCheckout finishes.
     */
    @JvmField val loading = mutableStateOf(true)

    /** A paid order is finished on the backend (CheckoutFlow 0); its answer goes to the confirmation (EventCollector 11). */
    private val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Copied to a local so the null check and the later use see the same value.
        val body = tagCheckoutBody
        // A cancelled or failed payment, or a missing body, does nothing.
        if (it.resultCode == RESULT_OK && body != null) {
            lifecycleScope.launch { CheckoutFlow(0, viewModel, body)() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagRequestBody = parcelable("tagRequestBody")
        tagCheckoutBody = parcelable("tagCheckoutBody")
        termsUrl = intent.getStringExtra("termsUrl")
        billingConfigurationId = intent.getIntExtra("billingConfigurationId", 0)
        automaticRechargeEnabled = intent.getBooleanExtra("automaticRechargeEnabled", false)
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 2))
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = "Resumo do pedido",
                            onBackClick = { TagCheckoutCallback(1, this).invoke() },
                            actionType = "HELP",
                            onActionClick = { TagCheckoutCallback(2, this).invoke() },
                        )
                    },
                ) { padding -> Column(Modifier.padding(padding)) { renderCheckoutScreen(this@TagCheckoutActivity, automaticRechargeEnabled, termsUrl.orEmpty()) } }
            }
        }
        // Called after setContent. Without a tagCheckoutBody it returns at once and loading stays
        // true, so the placeholder remains on screen.
        preCheckout()
        // The collector runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { ActivityFlowCollector.TagCheckout(this@TagCheckoutActivity).invoke(this) }
    }

    /**
     * On API 33 and later the typed getParcelableExtra is used; earlier versions fall back to the
     * untyped, deprecated form.
     */
    private inline fun <reified T : Parcelable> parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(key, T::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(key)

    /** Prices the order on the backend; a failure shows its error. */
    fun preCheckout() {
        val body = tagCheckoutBody ?: return
        // Set again on each call so a repeated pricing shows the placeholder.
        loading.value = true
        lifecycleScope.launch {
            // Success stores the priced checkout. A Failure with a null error shows nothing, but
            // loading still ends.
            when (val result = viewModel.repository.invokeWithCheckout(body)) {
                is ApiResult.Success -> checkout.value = result.data
                is ApiResult.Failure -> result.error?.let { handleError(it) }
            }
            // Reached after both branches, so the placeholder always gives way to the list, even
            // after a failure.
            loading.value = false
        }
    }

    /** Opens the payment screen for [request]; its answer comes back under [requestCode]. */
    fun startPayment(request: ProductBuyRequest, requestCode: Int) {
        // The payment screen is addressed by a class name string. REQUEST_CODE travels as an extra
        // because the launcher itself carries no request code.
        val intent = Intent().setClassName(this, PAYMENT_SCREEN)
            .putExtra("productBuyRequest", request)
            .putExtra("productOrder", request.productOrder)
            .putExtra("TYPE_EXTRA", request.paymentType)
            .putExtra("REQUEST_CODE", requestCode)
        // The result returns to paymentLauncher, not to onActivityResult.
        paymentLauncher.launch(intent)
        afterNavigation()
    }

    /** The forward transition after this screen opened another. */
    fun afterNavigation() {
        applyForwardTransition()
    }

    companion object {
        /** The first page of the checkout's pager. */
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        @Composable
        fun renderCheckoutScreen(activity: TagCheckoutActivity, isAutomaticIntegrationAvailable: Boolean, termsUrl: String): Unit? {
            val checkout = activity.checkout.value
            LazyColumn(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // While loading, only the placeholder row is drawn, with no items, totals or Pagar
                // button.
                if (activity.loading.value) {
                    item { renderPlaceholderItem("Calculando…", this) }
                } else {
                    // Each tax row simply prints the item's toString.
                    checkout?.items.orEmpty().forEach { tax ->
                        item { Text(tax.toString()) }
                    }
                    // The state object itself is passed, not its value, so the balance item reads
                    // the checkout on its own.
                    item { renderBalanceItem(activity.checkout, this) }
                    if (isAutomaticIntegrationAvailable) item { Text("Recarga automática ativada") }
                    if (termsUrl.isNotEmpty()) item { Text("Ao pagar você aceita os termos da TAG.") }
                    item {
                        RoundButton(
                            text = "Pagar",
                            onClick = { TagCheckoutCallback(3, activity).invoke() },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = checkout != null,
                        )
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun renderPlaceholderItem(label: String, scope: LazyItemScope): Unit? {
            Text(label, Modifier.padding(vertical = 16.dp))
            return Unit
        }

        /** The totals: service fee and total to pay. */
        @JvmStatic
        @Composable
        fun renderBalanceItem(state: State<*>, scope: LazyItemScope): Unit? {
            // The state is cast back to TaxCheckout?; a null checkout shows both amounts as zero.
            val checkout = state.value as TaxCheckout?
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null serviceFee or total is formatted as 0f.
                Text("Taxa de serviço: " + CurrencyFormatter.formatCurrency(checkout?.serviceFee ?: 0f, false))
                Text("Total: " + CurrencyFormatter.formatCurrency(checkout?.total ?: 0f, false), fontWeight = FontWeight.Bold)
            }
            return Unit
        }
    }
}
