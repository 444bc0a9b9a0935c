/*
 * Shows a cancelled booking from the ticket passed in the intent. onCreate reads the ticket into a
 * plain field before setContent, and the companion's composables draw from it. topBarContent draws
 * the tool bar, bottomBarContent the two buttons, and canceledScreenContent a list of two blocks
 * built from the same ticket.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.tag.ActionHandler
import booking.compose.BookedTicketItemLambda
import booking.compose.BookingTicketCanceledLambda
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import components.RoundButton
import components.ToolBar
import theme.AppTheme

/**
 * A booking that was cancelled (the "BOOKED_TICKET_EXTRA" ticket, opened by the ticket screen once
 * the cancellation went through): the ticket's cancellation title, text, vehicle and order.
 * Drawn through BookingTicketCanceledLambda (0 tool bar, 1 bottom bar: a new booking, or close) and
 * the ticket's items through BookedTicketItemLambda.
 */
class BookingTicketCanceledActivity : BaseActivity4() {

    /**
     * Not Compose state: it is only set before setContent, so nothing redraws if it changes later.
     * It is null when the extra is missing, and it is passed on as is.
     */
    var ticket: BookedTicket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The untyped, deprecated overload is used on every API level.
        ticket = intent.getParcelableExtra("BOOKED_TICKET_EXTRA")
        val activity = this
        setContent {
            AppTheme {
                Scaffold(
                    backgroundColor = AppTheme.colors.background,
                    topBar = { BookingTicketCanceledLambda(activity, 0).invoke(currentComposer, 0) },
                    bottomBar = { BookingTicketCanceledLambda(activity, 1).invoke(currentComposer, 0) },
                ) { padding -> canceledScreenContent(activity, padding) }
            }
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun topBarContent(activity: BookingTicketCanceledActivity): Unit? {
            // Back goes through the dispatcher so any registered back callbacks run, while
            // "Fechar" finishes directly with finishWithTransition.
            ToolBar(title = "Reserva cancelada", modifier = Modifier, onBackClick = { activity.onBackPressedDispatcher.onBackPressed() })
            return Unit
        }

        @JvmStatic
        @Composable
        fun bottomBarContent(activity: BookingTicketCanceledActivity): Unit? {
            // The first button has no bottom padding, so the second button's 16 dp top padding
            // alone sets the gap between them.
            Column {
                // A new booking of the same kind of place opens the booking dashboard (ActionHandler 26).
                RoundButton(text = "Fazer nova reserva", onClick = { ActionHandler(activity, 26).invoke(activity.ticket) }, modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 0.dp))
                RoundButton(text = "Fechar", onClick = { activity.finishWithTransition() }, modifier = Modifier.fillMaxWidth().padding(16.dp), type = "STROKE")
            }
            return Unit
        }

        @JvmStatic
        @Composable
        fun canceledScreenContent(activity: BookingTicketCanceledActivity, padding: PaddingValues): Unit? {
            val ticket = activity.ticket
            // The scaffold's padding keeps the list clear of the top and bottom bars.
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // Both items get the same ticket, which may be null; the index passed to
                // BookedTicketItemLambda picks the block.
                item { BookedTicketItemLambda(ticket, 0).invoke(this, currentComposer, 0) }
                item { BookedTicketItemLambda(ticket, 1).invoke(this, currentComposer, 0) }
            }
            return Unit
        }
    }
}
