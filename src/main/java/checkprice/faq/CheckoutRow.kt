/*
 * Draws the row contents of a vehicle taxes checkout list. Each public function receives a
 * LazyItemScope it does not read and returns Unit, so Java callers get a value back. The two order
 * functions share OrderRows and differ only in the modifier they pass it. Every amount goes
 * through AmountRow, which formats it with CurrencyFormatter. Each field is optional: a null
 * title, message, amount or header text drops only its own line.
 */
package checkprice.faq

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import theme.AppTheme

/** The rows of a vehicle taxes checkout: the order, the totals and the status header. */
object CheckoutRow {
    /** The order's title, message and total. */
    @JvmStatic
    @Composable
    fun taxDebitOrderItem(order: TaxDebitOrder, scope: LazyItemScope): Unit? {
        // A bare Modifier leaves the order rows without a click action.
        OrderRows(order, Modifier)
        return Unit
    }

    /** The order's rows; tapping them hands the order to [onClick]. */
    @JvmStatic
    @Composable
    fun debitOrderItem(onClick: (TaxDebitOrder) -> Unit, order: TaxDebitOrder, scope: LazyItemScope): Unit? {
        // clickable is applied before OrderRows adds fillMaxWidth and padding, so the tap target
        // covers the full padded width.
        OrderRows(order, Modifier.clickable { onClick(order) })
        return Unit
    }

    /** The checkout's subtotal, service fee and total. */
    @JvmStatic
    @Composable
    fun vehicleTaxesCheckoutItem(checkout: VehicleTaxesCheckout, scope: LazyItemScope): Unit? {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            checkout.subtotal?.let { AmountRow("Subtotal", it) }
            checkout.serviceFee?.let { AmountRow("Taxa de serviço", it) }
            // A non-null totalDisplay is shown as the bold text it already is. Text returns Unit,
            // so the elvis falls back to the formatted total only when totalDisplay is null.
            checkout.totalDisplay?.let { Text(it, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold) }
                ?: checkout.total?.let { AmountRow("Total", it) }
        }
        return Unit
    }

    /** The status header; its subtitle, when the terms link is shown, hands the context to [onTerms]. */
    @JvmStatic
    @Composable
    fun statusItem(info: VehicleTaxesStatusInformation, onTerms: (Context) -> Unit, context: Context, scope: LazyItemScope): Unit? {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            info.headerTitle?.let { Text(it, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold) }
            info.headerSubtitle?.let {
                // Without showTermsLink the subtitle is plain text. With it, the whole subtitle
                // becomes the tap target and passes the caller's context to onTerms.
                val link = if (info.showTermsLink) Modifier.clickable { onTerms(context) } else Modifier
                Text(it, link, color = AppTheme.colors.textSecondary)
            }
        }
        return Unit
    }

    @Composable
    private fun OrderRows(order: TaxDebitOrder, modifier: Modifier) {
        Column(modifier.fillMaxWidth().padding(16.dp)) {
            order.title?.let { Text(it, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold) }
            order.message?.let { Text(it, color = AppTheme.colors.textSecondary) }
            order.total?.let { AmountRow("Total", it) }
        }
    }

    @Composable
    private fun AmountRow(label: String, amount: Float) {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            // weight(1f) lets the label take all spare width, which pushes the formatted amount to
            // the right edge.
            Text(label, Modifier.weight(1f), color = AppTheme.colors.textSecondary)
            Text(CurrencyFormatter.formatCurrency(amount, false), color = AppTheme.colors.textPrimary)
        }
    }
}
