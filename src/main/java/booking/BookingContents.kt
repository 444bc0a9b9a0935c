package booking

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.ssa.R

import theme.AppTheme

// The booking screens' fixed parts (ComposeFunctionDispatcher 2 to 10): each screen's title, and the
// line under a title. Each returns Unit? so the Java dispatcher can return it.

@Composable
internal fun bookingTitle(@StringRes title: Int): Unit? {
    Text(
        stringResource(title),
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        color = AppTheme.colors.titleText,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
    return Unit
}

@Composable
internal fun bookingDivider(): Unit? {
    Divider(Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.divider)
    return Unit
}

/** "Minhas reservas". */
object BookingListContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? = bookingTitle(R.string.booking_user_title)
}

/** "Sua reserva". */
object BookingDetailsContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? = bookingTitle(R.string.booking_checkout_title)
}

/** "Reservas". */
object BookingFormContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? = bookingTitle(R.string.booking_title)
}

/** "Sua reserva". */
object BookingSummaryContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? = bookingTitle(R.string.booking_checkout_title)
}

/** "Reserva confirmada" and the line under it. */
object BookingStatusContent {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? = bookingTitle(R.string.booking_checkout_ticket_title)

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? = bookingDivider()
}

/** "Comprovante". */
object BookingReceiptContent {
    @JvmStatic
    @Composable
    fun recompose(): Unit? = bookingTitle(R.string.receipts_title)
}

/** The ticket's "Reserva confirmada" and the line under it. */
object BookingTicketContent {
    @JvmStatic
    @Composable
    fun recomposeHeader(): Unit? = bookingTitle(R.string.booking_checkout_ticket_title)

    @JvmStatic
    @Composable
    fun recomposeBody(): Unit? = bookingDivider()
}
