/*
 * Draws the sections of a booked ticket's card inside a column: a summary with the vehicle's plate
 * and the order's status, and details with the order number, the payment type and any cancellation
 * text. Both sections pass each label and value pair through TicketLine, so a null ticket or a
 * missing field yields fewer lines rather than blank ones. Each section returns Unit, which is
 * never null.
 */
@file:JvmName("TicketComposables")

package bookingcards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import theme.AppTheme

// Sections of a booked ticket's card.

/** The vehicle and the order's status. */
@Composable
fun ticketSummarySection(ticket: BookedTicket?, scope: ColumnScope): Unit? {
    TicketLine("Veículo", ticket?.vehicle?.registrationPlate)
    TicketLine("Situação", ticket?.order?.status)
    return Unit
}

/** The order's number and payment, and the cancellation text when there is one. */
@Composable
fun ticketDetailsSection(ticket: BookedTicket?, scope: ColumnScope): Unit? {
    TicketLine("Pedido", ticket?.order?.id?.toString())
    TicketLine("Pagamento", ticket?.order?.paymentType)
    // The cancellation text has no label, takes its own vertical padding and uses the secondary
    // colour, unlike the labelled lines above.
    ticket?.cancelation?.text?.let {
        Text(it, Modifier.padding(vertical = 8.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    }
    return Unit
}

@Composable
private fun TicketLine(label: String, value: String?) {
    // A null value drops the whole row, label included; an empty string still shows the label with
    // nothing after it.
    if (value == null) return
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text("$label: ", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        Text(value, color = AppTheme.colors.textPrimary, fontSize = 14.sp)
    }
}
