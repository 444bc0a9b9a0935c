/*
 * Draws a bookable place as a card and lists the days it can be booked on. itemContent shows the
 * place's title and kind and, once expanded, check-in and check-out lines; a tap on a line writes
 * the caller's editing state and then opens the selector through setSelectorVisible.
 * availabilityEntry writes the tapped day into BookingDateState.selectedDay and reads that same
 * value back to mark the day. All state lives in holders the caller passes in, so a tap changes
 * the screen only through the recomposition that follows.
 */
@file:JvmName("BookingAvailabilityContent")

package booking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.BookingDateState
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * The picked place on the booking screen: its title and kind, then its check-in and check-out
 * ([state]). When [enabled], a tap on the card toggles [expanded] and, once open, the check-in
 * and check-out lines set [editing] to "ENTER" or "EXIT" and open the selector ([selectorVisible]).
 */
@Composable
fun itemContent(
    modifier: Modifier,
    item: BookingAvailabilityItem?,
    state: BookingDateState,
    enabled: Boolean,
    expanded: MutableState<Boolean>,
    editing: MutableState<String?>,
    selectorVisible: MutableState<Boolean>,
): Unit? {
    // AppTheme.colors is read once here and supplies every color the card draws.
    val colors = AppTheme.colors
    // The background comes before clickable and clickable before padding, so the whole rounded
    // card, inset included, takes the tap. With enabled false the card can neither open nor close.
    Column(
        modifier
            .fillMaxWidth()
            .background(colors.cardBackground, RoundedCornerShape(12.dp))
            .clickable(enabled = enabled) { expanded.value = !expanded.value }
            .padding(16.dp),
    ) {
        // A null item shows an empty title instead of failing. The kind line below is left out
        // when the item or its type is null.
        Text(item?.title.orEmpty(), color = colors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        item?.type?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp) }
        // Reading expanded.value here makes this block recompose when the card's tap flips it.
        // While the card is closed neither date line exists, so no tap can reach the selector.
        if (expanded.value) {
            // editing is written before the selector is shown, and both writes happen in one click
            // handler, so the next recomposition sees the new mode and the open selector together.
            DateLine("Entrada", state.checkInDate(), state.checkInTime.value, enabled) {
                editing.value = "ENTER"
                setSelectorVisible(selectorVisible, true)
            }
            DateLine("Saída", state.checkOutDate(), state.checkOutTime.value, enabled) {
                editing.value = "EXIT"
                setSelectorVisible(selectorVisible, true)
            }
        }
    }
    return Unit
}

/**
 * A missing part falls back to dashes. For example, a null day with time "14:00" reads "Entrada:
 * --/--/---- 14:00". The line's tap is switched off with the card.
 */
@Composable
private fun DateLine(label: String, day: String?, time: String?, enabled: Boolean, onClick: () -> Unit) {
    Text(
        "$label: ${day ?: "--/--/----"} ${time ?: "--:--"}",
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 8.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 14.sp,
    )
}

/**
 * The days a fixed-date place can be booked on, one line each; a tap picks the day
 * ([BookingDateState.selectedDay]), which is marked.
 */
@Composable
fun availabilityEntry(item: BookingAvailabilityItem, state: BookingDateState, scope: LazyItemScope): Unit? {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null dates list draws nothing. Rows are not gated by any enabled flag, so a tap always
        // writes its day.
        item.dates.orEmpty().forEach { date ->
            val selected = date.day != null && date.day == state.selectedDay.value
            Text(
                date.day.orEmpty(),
                Modifier
                    .fillMaxWidth()
                    .background(if (selected) colors.primary else colors.cardBackground, RoundedCornerShape(12.dp))
                    .clickable { state.selectedDay.value = date.day }
                    .padding(16.dp),
                color = if (selected) colors.background else colors.titleText,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
    return Unit
}
