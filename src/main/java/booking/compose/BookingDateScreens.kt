/*
 * Builds the two date-picking screens and the parts they share. BookingDateScreen lists an item's
 * fixed dates and stores the tapped day in BookingDateState.selectedDay. BookingDateTimeScreen
 * shows a check-in row and a check-out row, each bound to its own day and time states in
 * BookingDateState. It also remembers whether the selector is open, which field is being picked
 * ("DAY"/"TIME") and which row is active ("ENTER"/"EXIT"). SelectorRow and SelectorField draw a
 * row's fields and write the mode on tap, while each row's wider tap runs a remembered
 * DateTimeSelectionLambda built over those same three states.
 */
@file:JvmName("BookingDateScreens")

package booking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.BookingDateState
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import theme.AppTheme

/** Shows or hides the day/time selector of the booking date screens. */
fun setSelectorVisible(state: MutableState<Boolean>, visible: Boolean) {
    // A plain state write: anything reading state.value recomposes.
    state.value = visible
}

/** Header of the fixed-date screen: the item's title and the question. */
@Composable
fun dateHeaderItem(item: BookingAvailabilityItem?, scope: LazyItemScope): Unit? {
    DateHeader(item?.title, "Escolha o dia da sua reserva")
    return Unit
}

/** Header of the date-and-time screen. */
@Composable
fun dateTimeHeaderItem(item: BookingAvailabilityItem?, scope: LazyItemScope): Unit? {
    DateHeader(item?.title, "Escolha a data e o horário de entrada e de saída")
    return Unit
}

@Composable
private fun DateHeader(title: String?, subtitle: String) {
    // A null title shows as empty text, and the 4 dp spacer separates it from the question below.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title.orEmpty(), color = AppTheme.colors.titleText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(subtitle, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
    }
}

/**
 * The selector row: the label ([labelState]), the picked day and, when [expanded], the picked
 * time. Tapping the day or the time sets [modeState] to "DAY" or "TIME".
 */
@Composable
fun dateSelectorItem(
    expanded: Boolean,
    dayState: MutableState<String?>,
    timeState: MutableState<String?>,
    modeState: MutableState<String?>,
    labelState: State<String?>,
    scope: LazyItemScope,
): Unit? {
    // expanded is passed as showTime, so a closed row shows only the day field. onOpen keeps its
    // empty default.
    SelectorRow(expanded, dayState, timeState, modeState, labelState)
    return Unit
}

/**
 * The selector row of the date-and-time screen, where the time is always shown; tapping the day or
 * the time also runs [onOpen] (what a tap on the row does).
 */
@Composable
fun dateTimeSelectorItem(
    expanded: Boolean,
    dayState: MutableState<String?>,
    timeState: MutableState<String?>,
    modeState: MutableState<String?>,
    labelState: State<String?>,
    scope: LazyItemScope,
    onOpen: () -> Unit,
): Unit? {
    // showTime is forced to true, so the time field is always shown. expanded adds only the hint
    // line, which follows the mode: "TIME" asks for the time, and any other value, null included,
    // asks for the day.
    SelectorRow(true, dayState, timeState, modeState, labelState, onOpen)
    if (expanded) {
        Text(
            if (modeState.value == "TIME") "Escolha o horário" else "Escolha o dia",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 12.sp,
        )
    }
    return Unit
}

@Composable
private fun SelectorRow(
    showTime: Boolean,
    dayState: MutableState<String?>,
    timeState: MutableState<String?>,
    modeState: MutableState<String?>,
    labelState: State<String?>,
    onOpen: () -> Unit = {},
) {
    // The highlight depends on modeState alone. When two rows share one mode state, as both rows
    // of BookingDateTimeScreen do, both mark the same field at once.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(labelState.value.orEmpty(), color = AppTheme.colors.textSecondary, fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // onOpen runs before the mode is written. A null day shows "--/--/----" and a null
            // time "--:--".
            SelectorField(dayState.value ?: "--/--/----", modeState.value == "DAY") { onOpen(); modeState.value = "DAY" }
            if (showTime) {
                SelectorField(timeState.value ?: "--:--", modeState.value == "TIME") { onOpen(); modeState.value = "TIME" }
            }
        }
    }
}

@Composable
private fun SelectorField(text: String, selected: Boolean, onClick: () -> Unit) {
    // A selected field switches to the primary background with surface-colored text.
    val colors = AppTheme.colors
    Text(
        text,
        modifier = Modifier
            .background(if (selected) colors.primary else colors.cardBackground, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) colors.surface else colors.textPrimary,
        fontSize = 16.sp,
    )
}

/**
 * Fixed-date screen: the item's dates, one row each; tapping one makes it the [state]'s selected
 * day. [selectedIndex] marks a date as picked before the user taps one.
 */
@Composable
fun BookingDateScreen(item: BookingAvailabilityItem?, state: BookingDateState, selectedIndex: Int = -1) {
    // A null item or null dates gives an empty list, which leaves only the header.
    val dates = item?.dates.orEmpty()
    // A day is preselected only while none is chosen and the index is valid. With three dates,
    // selectedIndex 1 picks the second day, while the default -1, or 5, does nothing. If the user
    // taps a date whose day is null, selectedDay is null again and the next composition writes the
    // preset day back.
    if (state.selectedDay.value == null && selectedIndex in dates.indices) {
        state.selectedDay.value = dates[selectedIndex].day
    }
    LazyColumn(Modifier.fillMaxSize()) {
        item { dateHeaderItem(item, this) }
        itemsIndexed(dates) { _, date ->
            val selected = date.day != null && date.day == state.selectedDay.value
            // The tap writes the day straight into the shared state, so the mark moves on the next
            // recomposition.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .background(
                        if (selected) AppTheme.colors.primary else AppTheme.colors.cardBackground,
                        RoundedCornerShape(8.dp),
                    )
                    .clickable { state.selectedDay.value = date.day }
                    .padding(16.dp),
            ) {
                Text(
                    date.day.orEmpty(),
                    color = if (selected) AppTheme.colors.surface else AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * Date-and-time screen: the check-in and check-out rows. Tapping a row's day or time opens the
 * selector for it (DateTimeSelectionLambda); [selectedIndex] 1 starts on the check-out row.
 */
@Composable
fun BookingDateTimeScreen(item: BookingAvailabilityItem?, state: BookingDateState, selectedIndex: Int = 0) {
    // These states are remembered without keys, so a later change of selectedIndex does not reset
    // them.
    val selectorVisible = remember { mutableStateOf(false) }
    // selectedIndex 1 starts on the check-out row picking the time. Any other value, including the
    // default 0, starts on check-in picking the day.
    val period = remember { mutableStateOf<String?>(if (selectedIndex == 1) "TIME" else "DAY") }
    val action = remember { mutableStateOf<String?>(if (selectedIndex == 1) "EXIT" else "ENTER") }
    // The labels are fixed, but they are wrapped as State because dateTimeSelectorItem takes a
    // State<String?>.
    val enterLabel = remember { derivedStateOf<String?> { "Entrada" } }
    val exitLabel = remember { derivedStateOf<String?> { "Saída" } }
    // There is one selection per row, built once over the same three states. The two differ only
    // in their last argument.
    val openEnter = remember { DateTimeSelectionLambda(selectorVisible, period, action, 0) }
    val openExit = remember { DateTimeSelectionLambda(selectorVisible, period, action, 2) }
    LazyColumn(Modifier.fillMaxSize()) {
        item { dateTimeHeaderItem(item, this) }
        item {
            // Tapping the row and tapping one of its fields (through onOpen) both run this row's
            // selection. A field tap then also writes the mode.
            Column(Modifier.clickable { openEnter.invoke() }) {
                // The row counts as expanded only while the selector is open and this row is the
                // active one. Since action holds a single value, at most one row shows the hint
                // line.
                dateTimeSelectorItem(
                    selectorVisible.value && action.value == "ENTER",
                    state.checkInDay, state.checkInTime, period, enterLabel, this@item, { openEnter.invoke() },
                )
            }
        }
        item {
            // Check-out uses the same wiring, bound to the check-out day and time.
            Column(Modifier.clickable { openExit.invoke() }) {
                dateTimeSelectorItem(
                    selectorVisible.value && action.value == "EXIT",
                    state.checkOutDay, state.checkOutTime, period, exitLabel, this@item, { openExit.invoke() },
                )
            }
        }
    }
}
