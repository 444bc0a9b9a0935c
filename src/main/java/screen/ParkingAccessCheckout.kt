/*
 * Collects the view model's vehicle balances and order as state, so the screen recomposes whenever
 * either flow emits. Each balance becomes a row: its vehicle type as a tappable label, and minus
 * and plus buttons that ask the view model for a quantity one lower or higher. The screen keeps no
 * quantity of its own. Below the rows come the order's formatted value, when there is one, and the
 * pay button.
 */
package screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.RoundButton
import theme.AppTheme
import viewmodel.AccessOrderHandler

/**
 * The parking access checkout: one line a vehicle type with its quantity (minus and plus change it
 * through [viewModel]; a tap on the line goes to [onItemClicked]), the order's total and the pay
 * button ([onPayButtonClicked]).
 */
@Composable
fun ParkingAccessCheckout(
    viewModel: AccessOrderHandler,
    onItemClicked: (ParkingAccessBalance) -> Unit,
    onPayButtonClicked: () -> Unit,
) {
    val balances by viewModel.vehicleBalances.collectAsState()
    val order by viewModel.order.collectAsState()
    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        // A null balance list draws no rows, leaving only the total and the pay button.
        balances.orEmpty().forEach { balance ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                TextButton(onClick = { onItemClicked(balance) }) {
                    Text(balance.vehicleType.orEmpty(), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The quantity sent is derived from the balance on screen (3 asks for 2), and
                    // the number shown changes only when vehicleBalances emits again.
                    TextButton(onClick = { viewModel.changeQuantity(balance.vehicleType, balance.quantity - 1) }) { Text("−") }
                    Text(balance.quantity.toString(), color = AppTheme.colors.textPrimary, fontSize = 16.sp)
                    TextButton(onClick = { viewModel.changeQuantity(balance.vehicleType, balance.quantity + 1) }) { Text("+") }
                }
            }
        }
        // Both order and its value may be null; the total appears only when both are set.
        order?.value?.let {
            Text(
                text = CurrencyFormatter.formatCurrency(it, false),
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 16.dp),
            )
        }
        // The pay button is shown whatever the quantities are.
        RoundButton(text = "Pagar", onClick = onPayButtonClicked, modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
    }
}
