/*
 * Posts a ReceiptRequestEvent on the event bus and waits for either ReceiptLoaded or
 * ReceiptErrorEvent. Each answer is matched to the posted request by reference, so answers to
 * other requests are ignored. A loaded receipt goes into a state field that the scaffold body
 * reads. isLoading drives the loading overlay from the post until either answer arrives. The
 * screen registers on the bus before posting and unregisters in onDestroy.
 */
package br.com.dormerix.zonaazul.activity

import activity.base.BaseActivity4
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch2.ActionDispatcher
import app.events.ReceiptErrorEvent
import app.events.ReceiptLoaded
import app.events.ReceiptRequestEvent
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.LoadingViewCompose
import components.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import theme.AppTheme
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The receipt of a parking ticket paid at a garage (ORDER_ID_EXTRA, with its RECEIPT_CODE_EXTRA):
 * asked with ReceiptRequestEvent (ParkingApi.getReceipt), it shows what was paid, when and the
 * receipt's code; its invoice opens from the button (ActionDispatcher.dismiss).
 */
class EstaparPayTicketReceiptActivity : BaseActivity4() {

    /**
     * A plain copy of the loaded receipt kept beside the state. The body draws from receiptState,
     * not from this field.
     */
    @JvmField var receipt: HistoryReceipt? = null
    val receiptState: MutableState<HistoryReceipt?> = mutableStateOf(null)
    /**
     * Passed to the overlay as state, so the overlay follows its value.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Kept so answers can be matched by reference (!==). It stays null when no order id was given.
     */
    private var receiptRequest: ReceiptRequestEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = getString(R.string.screen_estapar_pay_ticket_receipt)
        // Created once, outside the composition, so every recomposition reuses the same invoice
        // handler.
        val invoice = ActionDispatcher(this, 0)
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { ToolBar(title = stringResource(R.string.estapar_receipt_title), onBackClick = { finishWithTransition() }) },
                ) { padding ->
                    val shown = receiptState.value
                    Column(Modifier.padding(padding).padding(16.dp)) {
                        // Until a receipt arrives, only the overlay draws. An error leaves the
                        // body empty.
                        if (shown != null) {
                            Text(shown.description ?: "", color = AppTheme.colors.titleText, fontSize = 20.sp)
                            // Each optional field adds its line only when present.
                            shown.amount?.let { Text(CurrencyFormatter.formatCurrency(it, false), color = AppTheme.colors.titleText) }
                            // date is read as epoch milliseconds and shown as a short date and
                            // short time in the pt-BR locale, whatever the device language.
                            shown.date?.let { Text(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale("pt", "BR")).format(Date(it)), color = AppTheme.colors.textSecondary) }
                            shown.receiptCode?.let { Text(stringResource(R.string.estapar_receipt_code, it), color = AppTheme.colors.textSecondary) }
                            // The invoice button appears only when the receipt carries an invoice
                            // URL.
                            if (shown.invoiceInfo?.invoiceUrl != null) {
                                Button(onClick = { invoice.dismiss() }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                                    Text(stringResource(R.string.estapar_receipt_invoice))
                                }
                            }
                        }
                    }
                    // Placed after the column in the same content, so it draws over the receipt
                    // while shown.
                    LoadingViewCompose(isLoading)
                }
            }
        }
        // Registered before the request is posted, so an answer delivered right away still reaches
        // this screen.
        EventBus.getDefault().register(this)
        // -1 marks a missing extra, and takeIf turns any negative id into null. In that case
        // nothing is requested and the screen stays empty, with no spinner.
        val orderId = intent.getLongExtra(ORDER_ID_EXTRA, -1L).takeIf { it >= 0 }
        if (orderId != null) {
            isLoading.value = true
            // The receipt code extra may be null and is passed as is.
            receiptRequest = ReceiptRequestEvent(orderId, intent.getStringExtra(RECEIPT_CODE_EXTRA))
            EventBus.getDefault().post(receiptRequest)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no answer reaches a destroyed screen.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiptLoaded) {
        // Identity, not equality, decides: only the request object this screen posted counts.
        if (event.tag !== receiptRequest) return
        isLoading.value = false
        // Both copies are updated, but only receiptState triggers a redraw.
        receipt = event.historyReceipt
        receiptState.value = event.historyReceipt
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiptErrorEvent) {
        if (event.request !== receiptRequest) return
        isLoading.value = false
        // The base class's handleError receives the whole event.
        handleError(event)
    }

    companion object {
        /**
         * Public keys, so the screens that open this one use the same names.
         */
        const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"
        const val RECEIPT_CODE_EXTRA = "RECEIPT_CODE_EXTRA"
    }
}
