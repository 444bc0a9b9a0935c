@file:JvmName("BookingAvailabilityComponents")

package booking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.booking.BookingAvailability
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.CurrencyFormatter
import components.ToolBar
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.input.ListRows

/**
 * The garages that have room for [item] from [enterDate] to [exitDate]: one card per fare of
 * [availability]. A tap on a card selects its fare ([onFareSelected]); its garage's name opens the
 * fare's details ([onFareDetails]); the dates line edits them ([onEditDates]) and [onDatesChanged]
 * is told the dates shown. [message] (no fares) shows instead of the list.
 */
@Composable
fun BookingAvailabilityScreen(
    item: BookingAvailabilityItem?,
    availability: BookingAvailability?,
    message: Message?,
    enterDate: String?,
    exitDate: String?,
    onFareSelected: (BookingFare) -> Unit,
    onFareDetails: (BookingFare) -> Unit,
    onBack: () -> Unit,
    onDatesChanged: (String?, String?) -> Unit,
    onEditDates: () -> Unit = {},
) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxSize().background(colors.background)) {
        ToolBar(title = item?.title ?: "Reserva", modifier = Modifier, onBackClick = onBack)
        Text(
            "${CurrencyFormatter.formatDate(null, enterDate)} - ${CurrencyFormatter.formatDate(null, exitDate)}",
            Modifier
                .fillMaxWidth()
                .clickable {
                    onDatesChanged(enterDate, exitDate)
                    onEditDates()
                }
                .padding(16.dp),
            color = colors.primary,
            fontSize = 14.sp,
        )
        val fares = availability?.fares.orEmpty()
        if (fares.isEmpty() && message != null) {
            Text(message.title.orEmpty(), Modifier.padding(16.dp), color = colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(message.body.orEmpty(), Modifier.padding(horizontal = 16.dp), color = colors.textSecondary, fontSize = 14.sp)
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            items(fares) { fare ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .background(colors.cardBackground, RoundedCornerShape(12.dp))
                        .clickable { onFareSelected(fare) }
                        .padding(16.dp),
                ) {
                    Text(
                        fare.garage?.name.orEmpty(),
                        Modifier.clickable { onFareDetails(fare) },
                        color = colors.titleText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Row {
                        Text(
                            listOfNotNull(fare.garage?.street, fare.garage?.number, fare.garage?.district).joinToString(", "),
                            Modifier.weight(1f),
                            color = colors.textSecondary,
                            fontSize = 12.sp,
                        )
                        Text(
                            fare.total?.let { CurrencyFormatter.formatCurrency(it, false) }.orEmpty(),
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

/** The fares of [availability] inside [padding]: one line each with its garage and total. */
@Composable
fun availabilityContent(availability: BookingAvailability, padding: PaddingValues): Unit? {
    Column(Modifier.padding(padding)) {
        availability.fares.orEmpty().forEach { fare -> FareRow(fare) }
    }
    return Unit
}

/**
 * The head of the fares list: the place's name, how many fares it has and its first dates; a tap on
 * the dates hands them to [onDatesChanged], as the availability screen's dates line does.
 */
@Composable
fun availabilityItem(availability: BookingAvailability, onDatesChanged: (String?, String?) -> Unit, scope: LazyItemScope): Unit? {
    val colors = AppTheme.colors
    val date = availability.item?.dates?.firstOrNull()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(availability.item?.title.orEmpty(), color = colors.titleText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text("${availability.fares.orEmpty().size} opções", color = colors.textSecondary, fontSize = 14.sp)
        if (date != null) {
            Text(
                "${CurrencyFormatter.formatDate(null, date.initialDateTime)} - ${CurrencyFormatter.formatDate(null, date.finishDateTime)}",
                Modifier.fillMaxWidth().clickable { onDatesChanged(date.initialDateTime, date.finishDateTime) }.padding(top = 8.dp),
                color = colors.primary,
                fontSize = 14.sp,
            )
        }
    }
    return Unit
}

/** The information lines of a bookable place as one list item (ComposeListLambda 8). */
@JvmName("e")
@Composable
fun informationItem(information: List<*>, scope: LazyItemScope): Unit? {
    ListRows(information)
    return Unit
}
