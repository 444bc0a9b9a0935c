package booking.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import theme.AppTheme

/** A booking order's rows: its category and status. */
object BookingOrderComponents {
    /** The order as a list row; a tap hands it to [onClick]. */
    @JvmStatic
    @Composable
    fun orderItem(order: BookingOrder, onClick: (BookingOrder) -> Unit, scope: LazyItemScope): Unit? {
        OrderRow(order, Modifier.clickable { onClick(order) })
        return Unit
    }

    /** The order the [state] holds, when it holds one, as a list row. */
    @JvmStatic
    @Composable
    fun orderItem(state: MutableState<*>, scope: LazyItemScope): Unit? {
        (state.value as? BookingOrder)?.let { OrderRow(it, Modifier) }
        return Unit
    }

    /** The checkout inside [padding]: the chosen fare, then the order once it is placed. */
    @JvmStatic
    @Composable
    fun checkoutContent(fare: BookingFare, order: BookingOrder?, checkout: BookingCheckout?, padding: PaddingValues): Unit? {
        Column(Modifier.padding(padding)) {
            FareRow(fare)
            order?.let { OrderRow(it, Modifier) }
        }
        return Unit
    }

    @Composable
    private fun OrderRow(order: BookingOrder, modifier: Modifier) {
        Column(modifier.fillMaxWidth().padding(16.dp)) {
            order.category?.let { Text(it, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold) }
            order.status?.let { Text(it, color = AppTheme.colors.textSecondary) }
        }
    }
}
