/*
 * Draws the booked-ticket screen's list items, each returning Unit so a caller expecting a value
 * can return it. The header takes its text from the ticket's cancellation when there is one. The
 * details item stacks the summary and details sections in one padded column.
 */
@file:JvmName("BookedTicketComposables")

package booking.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import bookingcards.ticketDetailsSection
import bookingcards.ticketSummarySection
import theme.AppTheme

// The booked ticket screen's list items.

/** The ticket's title: its cancellation title once cancelled, else "Reserva confirmada". */
@Composable
fun ticketHeaderItem(ticket: BookedTicket?, scope: LazyItemScope): Unit? {
    // A null ticket or no cancellation leaves this null, so the header shows the fixed confirmed
    // text and no subtitle.
    val cancelation = ticket?.cancelation
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            cancelation?.title ?: "Reserva confirmada",
            color = AppTheme.colors.titleText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // The subtitle line is drawn only when both the cancellation and its subtitle are
        // non-null.
        cancelation?.subtitle?.let { Text(it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
    }
    return Unit
}

@Composable
fun ticketDetailsItem(ticket: BookedTicket?, scope: LazyItemScope): Unit? {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Both sections get the ticket as is, null included, along with this ColumnScope. The
        // summary is drawn above the details.
        ticketSummarySection(ticket, this)
        ticketDetailsSection(ticket, this)
    }
    return Unit
}
