package booking.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import routing.AppLinkRouter
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import theme.AppTheme
import app.ui.input.ListRows

// The fare rows of a booking: the garage and the total of each fare.

/** One fare: its garage's name and its total. */
@Composable
fun fareItem(fare: BookingFare, scope: LazyItemScope): Unit? {
    FareRow(fare)
    return Unit
}

/** Every fare of the list, one row each. */
@Composable
fun faresItem(fares: ArrayList<*>, scope: LazyItemScope): Unit? {
    for (fare in fares) {
        if (fare is BookingFare) FareRow(fare)
    }
    return Unit
}

@Composable
internal fun FareRow(fare: BookingFare) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(fare.garage?.name.orEmpty(), Modifier.weight(1f), color = AppTheme.colors.textPrimary)
        Text(fare.total?.let { CurrencyFormatter.formatCurrency(it, false) }.orEmpty(), color = AppTheme.colors.textPrimary)
    }
}

/** The rows of a booking status as one list item (ComposeListLambda 9). */
@JvmName("e")
@Composable
fun statusRowsItem(items: List<*>, scope: LazyItemScope): Unit? {
    ListRows(items)
    return Unit
}

/** The list's last item (LazyItemComposable 23): room for the bottom bar measured into [barSize]. */
@Composable
fun statusItem(barSize: MutableState<IntSize>, scope: LazyItemScope): Unit? = AppLinkRouter.barSpace(barSize)
