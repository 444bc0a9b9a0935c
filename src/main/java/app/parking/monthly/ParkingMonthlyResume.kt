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
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import theme.AppTheme

/**
 * The monthly checkout's summary: the garage, the invoice data, the payment method and the total
 * of [preCheckout]. A tap on the payment line asks for its sheet ([onSheet]), on the invoice data
 * for the contract sheet ([onContract]); "Dia da cobrança" (the day the plan was priced with) opens
 * [onBillingDay]. With no summary yet it offers [onRetry]. Once [order] is placed it shows the order and [onBack]; otherwise
 * [onConfirm] places it.
 */
@Composable
fun ParkingMonthlyResume(
    modifier: Modifier = Modifier,
    preCheckout: MonthlyParkingPreCheckoutResponse?,
    garage: ParkingGarage?,
    order: MonthlyParkingOrder?,
    onSheet: (String?) -> Unit,
    onConfirm: () -> Unit,
    onBillingDay: () -> Unit,
    onContract: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            MonthlyTitle(garage?.name)
            if (preCheckout == null) {
                MonthlyText("Não foi possível carregar o resumo.")
                RoundButton(text = "Tentar novamente", onClick = onRetry, modifier = Modifier.fillMaxWidth().padding(16.dp))
                return@Column
            }
            preCheckout.legalPerson?.invoiceInfo?.let {
                Column(Modifier.clickable(onClick = onContract)) { MonthlyLine(it.title, it.subtitle) }
            }
            val method = preCheckout.preferredPaymentMethod
            Column(Modifier.clickable(enabled = order == null) { onSheet("PAYMENT_METHOD_INFO") }) {
                MonthlyLine("Pagamento", method?.name ?: "Escolher forma de pagamento")
            }
            Column(Modifier.clickable(enabled = order == null, onClick = onBillingDay)) {
                MonthlyLine("Dia da cobrança", preCheckout.billingDay?.toString())
            }
            MonthlyLine("Total", preCheckout.total?.let { CurrencyFormatter.formatCurrency(it, false) })
            if (order != null) {
                MonthlyParkingOrderItem(order) {}
            }
        }
        if (order != null) {
            RoundButton(text = "Concluir", onClick = onBack, modifier = Modifier.fillMaxWidth().padding(16.dp))
        } else {
            RoundButton(text = "Confirmar", onClick = onConfirm, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}
