/*
 * Draws the user's bookings and the empty state shown when there are none. BookingUserScreen
 * scrolls a column with one tappable line per booking, followed by a premium booking button.
 * BookingUserNoResultScreen shows a message and a button that starts a booking. Neither screen
 * keeps state; every tap goes to a callback the caller passes in.
 */
@file:JvmName("BookingUserNoResult")

package booking.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.booking.Booked
import components.RoundButton
import theme.AppTheme

/**
 * The user's bookings: tapping one hands it to [openTicket]; [onPremium] books a premium spot
 * (kind and place).
 */
@Composable
fun BookingUserScreen(
    modifier: Modifier = Modifier,
    bookings: List<Booked>?,
    openTicket: (Booked?) -> Unit,
    onPremium: (String?, Long?) -> Unit = { _, _ -> },
) {
    // verticalScroll comes before padding, so the 16 dp inset scrolls with the content. Rows are 8
    // dp apart.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null list draws no rows and leaves only the premium button. A missing id or status
        // prints as empty; for example, id 42 with no status reads "Reserva 42 · ".
        bookings.orEmpty().forEach { booked ->
            Text(
                "Reserva ${booked.id ?: ""} · ${booked.status ?: ""}",
                modifier = Modifier.fillMaxWidth().clickable { openTicket(booked) }.padding(12.dp),
                color = AppTheme.colors.titleText,
                fontSize = 16.sp,
            )
        }
        // The button always passes "P" and a null place, whichever bookings are listed. The
        // default onPremium ignores both.
        RoundButton(text = "Reservar vaga premium", onClick = { onPremium("P", null) }, modifier = Modifier.fillMaxWidth(), type = "SECONDARY")
    }
}

/** No booking yet: [openBook] starts one. */
@Composable
fun BookingUserNoResultScreen(modifier: Modifier = Modifier, openBook: () -> Unit) {
    // There is no list and no scrolling here: just the message and the button, 12 dp apart.
    Column(modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Você ainda não tem reservas.", color = AppTheme.colors.titleText, fontSize = 16.sp)
        RoundButton(text = "Reservar", onClick = openBook, modifier = Modifier.fillMaxWidth())
    }
}
