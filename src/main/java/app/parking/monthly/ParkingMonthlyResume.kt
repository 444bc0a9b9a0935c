package app.parking.monthly

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * The monthly checkout's summary: the garage, the invoice data, the payment method and the total
 * of [preCheckout]. The payment method line asks for another one ([onSelectPayment]); with no
 * summary yet it offers [onRetry]. Once [order] is placed it shows the order and [onDone];
 * otherwise [onConfirm] places it and [onClose] leaves.
 */
@Composable
fun ParkingMonthlyResume(
    modifier: Modifier = Modifier,
    preCheckout: MonthlyParkingPreCheckoutResponse?,
    garage: ParkingGarage?,
    order: MonthlyParkingOrder?,
    onSelectPayment: (PaymentMethod?) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onDone: () -> Unit,
) {
    Column(modifier.fillMaxSize().background(AppTheme.colors.background)) {
        ToolBar(title = "Resumo", modifier = Modifier, onBackClick = onBack)
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            MonthlyTitle(garage?.name)
            if (preCheckout == null) {
                MonthlyText("Não foi possível carregar o resumo.")
                RoundButton(text = "Tentar novamente", onClick = onRetry, modifier = Modifier.fillMaxWidth().padding(16.dp))
                return@Column
            }
            preCheckout.legalPerson?.invoiceInfo?.let { MonthlyLine(it.title, it.subtitle) }
            val method = preCheckout.preferredPaymentMethod
            Column(Modifier.clickable(enabled = order == null) { onSelectPayment(method) }) {
                MonthlyLine("Pagamento", method?.name ?: "Escolher forma de pagamento")
            }
            MonthlyLine("Total", preCheckout.total?.let { CurrencyFormatter.formatCurrency(it, false) })
            if (order != null) {
                MonthlyParkingOrderItem(order) {}
            }
        }
        if (order != null) {
            RoundButton(text = "Concluir", onClick = onDone, modifier = Modifier.fillMaxWidth().padding(16.dp))
        } else {
            RoundButton(text = "Confirmar", onClick = onConfirm, modifier = Modifier.fillMaxWidth().padding(16.dp))
            MonthlyText("Cancelar", Modifier.clickable(onClick = onClose))
        }
    }
}
