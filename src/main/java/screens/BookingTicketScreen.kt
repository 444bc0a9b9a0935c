/*
 * Draws a booked ticket as one scrolling column: a confirmation heading only for a fresh purchase,
 * a line joining the booked vehicle's plate and model, then six full-width buttons. Every button
 * passes the same ticket, possibly null, to its own callback, so the caller decides what each
 * action does with a missing ticket. The buttons keep a fixed order and style: the first primary,
 * then secondary, then outlined ones.
 */
@file:JvmName("BookingTicketScreenKt")

package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import components.RoundButton
import theme.AppTheme

/**
 * A booking's ticket: the booked vehicle and what can be done with it (show the pass, add it to
 * the wallet, edit, pay, cancel, report a problem). Each button hands the ticket to its action;
 * while [loading] they are disabled.
 */
@Composable
fun BookingTicketScreen(
    modifier: Modifier = Modifier,
    ticket: BookedTicket?,
    loading: Boolean,
    isFreshPurchase: Boolean,
    clickPassIdentifier: (BookedTicket?) -> Unit,
    clickWalletPass: (BookedTicket?) -> Unit,
    clickCancelBooking: (BookedTicket?) -> Unit,
    clickEditBooking: (BookedTicket?) -> Unit,
    clickPay: (BookedTicket?) -> Unit,
    clickProblem: (BookedTicket?) -> Unit,
) {
    Column(
        modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // isFreshPurchase only adds the heading; the actions are the same either way.
        if (isFreshPurchase) {
            Text("Reserva confirmada!", color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // Either part may be missing: a vehicle with only a model shows just the model, and no
        // vehicle gives an empty line.
        Text(
            listOfNotNull(ticket?.vehicle?.registrationPlate, ticket?.vehicle?.model).joinToString(" · "),
            color = AppTheme.colors.titleText,
            fontSize = 16.sp,
        )
        // All six buttons take enabled from !loading, so they switch on and off together.
        RoundButton(text = "Ver identificador", onClick = { clickPassIdentifier(ticket) }, modifier = Modifier.fillMaxWidth(), enabled = !loading)
        RoundButton(text = "Adicionar à carteira", onClick = { clickWalletPass(ticket) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY", enabled = !loading)
        RoundButton(text = "Pagar", onClick = { clickPay(ticket) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY", enabled = !loading)
        RoundButton(text = "Editar reserva", onClick = { clickEditBooking(ticket) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY", enabled = !loading)
        RoundButton(text = "Cancelar reserva", onClick = { clickCancelBooking(ticket) }, modifier = Modifier.fillMaxWidth(), type = "STROKE", enabled = !loading)
        RoundButton(text = "Tive um problema", onClick = { clickProblem(ticket) }, modifier = Modifier.fillMaxWidth(), type = "STROKE", enabled = !loading)
    }
}
