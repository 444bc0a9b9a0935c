/*
 * Supplies the lazy-list items of the IPVA receipts screen. Each call to ComposableContent picks
 * one item by slot and reads the activity's vehicle and receipts whenever it draws, and
 * ComposableFallback adds the space at the end. Taps go back to the activity, which opens the
 * vehicle sheet or sends a receipt. A slot other than 0 to 3 draws nothing.
 */
package app.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import br.com.jalravo.ssa.R
import components.ToolBar
import theme.AppTheme

/**
 * The items of the IPVA receipts list (SwitchFunction 18), by [slot]: 0 the tool bar, 1 the
 * vehicle (a tap opens the vehicle sheet), 2 the receipts, each sent by e-mail on a tap, 3 the
 * empty state when there are none.
 */
fun ComposableContent(activity: VehicleIpvaReceiptActivity, slot: Int): @Composable LazyItemScope.() -> Unit = {
    when (slot) {
        // Back goes through the activity's back dispatcher, so callbacks registered there get the
        // press first.
        0 -> ToolBar(
            title = stringResource(R.string.dispb_ipva_receipts_title),
            onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
        )
        // The whole row, including the change-vehicle label, is the tap target.
        1 -> Row(
            Modifier
                .fillMaxWidth()
                .clickable { activity.vehicleBottomSheetLegacy.show() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                // With no vehicle both lines are empty, but the row still opens the vehicle sheet.
                Text(activity.vehicle?.registrationPlate.orEmpty(), color = AppTheme.colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(activity.vehicle?.model.orEmpty(), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            Text(stringResource(R.string.dispb_ipva_receipts_change_vehicle), color = AppTheme.colors.primary, fontSize = 14.sp)
        }
        2 -> Column {
            // All receipts go into this one item, so the lazy list holds them as a single entry.
            activity.receipts.value.forEach { order ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                        .clickable { activity.sendReceipt(order) }
                        .padding(16.dp),
                ) {
                    // A receipt with no title shows its category, or nothing if that is null too.
                    Text(order.title ?: order.category.orEmpty(), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
                    // The total line is left out when the receipt has no total.
                    order.total?.let { Text(CurrencyFormatter.formatCurrency(it, false), color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
                    Text(stringResource(R.string.dispb_ipva_receipts_send), color = AppTheme.colors.primary, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
                }
            }
        }
        // The empty text appears only while the receipt list is empty; otherwise this slot draws
        // nothing.
        3 -> if (activity.receipts.value.isEmpty()) {
            Text(
                stringResource(R.string.dispb_ipva_receipts_empty),
                Modifier.fillMaxWidth().padding(24.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
            )
        }
    }
}

/** The space under the last item of the IPVA receipts list. */
val ComposableFallback: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
