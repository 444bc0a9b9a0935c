/*
 * Builds the item lambda of a lazy list over vehicle taxes: each call takes an index into items
 * and draws one row, with the title on the left and the total on the right.
 */
package app.tag

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import theme.AppTheme

/** One item of a pre-checkout summary (ScreenLambda 18), by index: its title and its total. */
fun WeldeNixItem(items: List<VehicleTaxes>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The title falls back to description, then to empty text when both are null; weight(1f)
        // gives it the width the total leaves, which pushes the total to the row's end.
        Text(item.title ?: item.description ?: "", Modifier.weight(1f), color = AppTheme.colors.titleText, fontSize = 14.sp)
        // A preformatted totalDisplay wins; otherwise total, then amount, then 0 is formatted, so
        // an item with neither still shows a value.
        Text(item.totalDisplay ?: CurrencyFormatter.formatCurrency((item.total ?: item.amount ?: 0f), false), color = AppTheme.colors.titleText, fontSize = 14.sp)
    }
}
