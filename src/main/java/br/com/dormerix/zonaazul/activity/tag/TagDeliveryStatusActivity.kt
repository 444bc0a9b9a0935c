package br.com.dormerix.zonaazul.activity.tag

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.backpress.ActivityBackCallback
import app.checkout.TagOrderViewModel
import app.tag.TagActionCallback
import app.tag.TagDeliveryStatusProvider
import br.com.dormerix.zonaazul.model.TagOrder
import components.RoundButton
import components.ToolBar
import kotlinx.coroutines.launch
import tagorder.TagOrderFailed
import tagorder.TagOrderLoaded
import tagorder.TagOrderLoading
import theme.AppTheme

/**
 * Follows the delivery of a tag order ("tagOrderId"): the order is loaded from the toll-tag
 * backend and its tracking status and plates shown. The button picks the next step the way the
 * order asks (manual portability → "release", delivered → "start", else back to the tag
 * dashboard) and hands it to TagActionCallback.
 */
class TagDeliveryStatusActivity : BaseActivity4() {

    @get:JvmName("viewModelState")
    val viewModel: TagOrderViewModel by viewModels { TagDeliveryStatusProvider(this, 0).invoke() as ViewModelProvider.Factory }
    @JvmField val order: MutableState<TagOrder?> = mutableStateOf(null)
    @JvmField val loading = mutableStateOf(true)
    @JvmField var tagOrderId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagOrderId = intent.getLongExtra("tagOrderId", 0L)
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 4))
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = "Entrega da TAG",
                            onBackClick = { TagDeliveryStatusProvider(this, 1).invoke() },
                            actionType = "HELP",
                            onActionClick = { TagDeliveryStatusProvider(this, 2).invoke() },
                        )
                    },
                    backgroundColor = AppTheme.colors.background,
                ) { padding -> invokeStatusContent(order, this, tagOrderId, padding) }
            }
        }
        collectOrder()
        loadOrder()
    }

    fun getViewModel(): TagOrderViewModel = viewModel

    /** Loads the order through the view model (MultiStepCoroutine 25); a failure shows the backend's error. */
    fun loadOrder() {
        loading.value = true
        viewModel.loadTagOrder(tagOrderId)
    }

    /** Follows the order's loading: the order once loaded, the backend's message when it failed. */
    private fun collectOrder() {
        lifecycleScope.launch {
            viewModel.orderEvents.collect { event ->
                loading.value = event is TagOrderLoading
                when (event) {
                    is TagOrderLoaded -> order.value = viewModel.orderState.value.tagOrder
                    is TagOrderFailed -> showMessage(event.message)
                    else -> {}
                }
            }
        }
    }

    private fun showMessage(message: String) {
        br.com.dormerix.zonaazul.utils.DialogHelper.showAlert(this, "Erro", message, 1, screenName)
    }

    /** The next step of the order, as its button offers it. */
    fun nextStep(order: TagOrder?): String = when {
        order?.manualPortabilityNeeded == true -> "release"
        order?.trackingStatus == "DELIVERED" -> "start"
        else -> "dashboard"
    }

    /** Closes towards the dashboard with the closing transition. */
    fun applyCloseTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /** The status body: the order's tracking status, its plates and the next-step button. */
        @JvmStatic
        @Composable
        fun invokeStatusContent(state: State<*>, activity: TagDeliveryStatusActivity, orderId: Long, padding: PaddingValues): Unit? {
            val order = state.value as TagOrder?
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                when {
                    activity.loading.value -> Text("Carregando…")
                    order == null -> Text("Pedido não encontrado.")
                    else -> {
                        Text("Pedido $orderId", fontWeight = FontWeight.Bold)
                        Text(statusText(order.trackingStatus))
                        deliveryContent(activity, state, order.registrationPlates.orEmpty())
                        val step = activity.nextStep(order)
                        RoundButton(
                            text = when (step) { "release" -> "Liberar veículo"; "start" -> "Começar a usar"; else -> "Ir para a TAG" },
                            onClick = { TagActionCallback(activity, orderId, order).invoke(step) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
            return Unit
        }

        /** The plates the order's tags go to. */
        @JvmStatic
        @Composable
        fun deliveryContent(activity: TagDeliveryStatusActivity, state: State<*>, plates: List<*>): Unit? {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                plates.forEach { Text("Placa: $it") }
            }
            return Unit
        }

        @JvmStatic
        fun statusText(status: String?): String = when (status) {
            "DELIVERED" -> "Entregue"
            "SHIPPED", "IN_TRANSIT" -> "A caminho"
            "CANCELED", "CANCELLED" -> "Cancelado"
            null -> "Pedido recebido"
            else -> "Em preparação"
        }
    }
}
