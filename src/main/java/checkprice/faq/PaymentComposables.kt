package checkprice.faq

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debit.DebitStatus
import app.ui.lambda.callComposable
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import theme.AppTheme

/** The IPVA checkout as the debits screen shows it. */
object PaymentComposables {
    /**
     * The debits' [status] (title and description), the [order] under way and the totals of
     * [checkout], drawn on the [composer] and [changed] flags its caller received.
     */
    @JvmStatic
    fun checkoutContent(checkout: VehicleTaxesCheckout, order: TaxDebitOrder, status: DebitStatus, composer: Composer, changed: Int): Unit? =
        callComposable(composer, changed) {
            LazyColumn(Modifier.fillMaxWidth()) {
                item {
                    status.title?.let {
                        Text(it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                    status.description?.let {
                        Text(it, Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                    }
                }
                item { CheckoutRow.taxDebitOrderItem(order, this) }
                item { CheckoutRow.vehicleTaxesCheckoutItem(checkout, this) }
            }
        }
}
