/*
 * Shows a Compose form for the booking window of one place and decides when that window is
 * complete enough to continue. onCreate reads the place and the route flag from the intent and
 * derives bookingMode before setContent, so the first composition already knows which fields to
 * draw. The typed values live in dateState. The fields write it, isComplete reads it through
 * buildDateTime, and the continue button passes it on. Because renderSecondaryContent reads that
 * state while composing, each keystroke recomposes the button and re-checks whether it is enabled.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import activity.base.BaseActivity4
import app.booking.BookingDateState
import app.screens.ActionDispatcher
import booking.compose.BookingDateActionLambda
import booking.compose.BookingDateLambda
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import components.RoundButton
import components.ToolBar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import theme.AppTheme

/**
 * When to book the place chosen on the feature screen ("FEATURE", a BookingAvailabilityItem):
 * by its calendar type a fixed date of the event ("FIXED"), a whole day ("DATE", 03:00 to 02:59:59
 * of the next day) or a check-in and check-out. "Continuar" opens the availability for that window
 * (ActionDispatcher 17).
 */
class BookingDateActivity : BaseActivity4() {

    /**
     * Compose state, so the title and the fixed-date list recompose when it changes. It stays null
     * when the intent has no "FEATURE" extra, and then bookingMode is null too.
     */
    @JvmField val selectedItem: MutableState<BookingAvailabilityItem?> = mutableStateOf(null)
    @JvmField val dateState = BookingDateState()
    /**
     * A plain field, not state: it is read during composition and only set in onCreate before
     * setContent. "FIXED" and "DATE" pick their own forms; any other value, null included, gets
     * the check-in and check-out form.
     */
    @JvmField var bookingMode: String? = null
    @JvmField var fromRoute = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later take the typed overload; older levels fall back to the untyped,
        // deprecated call.
        selectedItem.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FEATURE", BookingAvailabilityItem::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("FEATURE")
        }
        fromRoute = intent.getBooleanExtra("FROM_ROUTE", false)
        bookingMode = selectedItem.value?.calendarType
        setContent {
            AppTheme {
                Scaffold(
                    topBar = { BookingDateLambda(this, 0).invoke(currentComposer, 0) },
                    bottomBar = { BookingDateLambda(this, 1).invoke(currentComposer, 0) },
                ) { padding -> dateScreenContent(this, padding) }
            }
        }
    }

    /** Whether the window asked for is complete for the booking mode: a day or time that can't be read counts as not filled. */
    fun isComplete(): Boolean = when (bookingMode) {
        "FIXED" -> dateState.selectedDay.value != null
        "DATE" -> buildDateTime(dateState.checkInDate(), "03:00", false) != null
        else -> buildDateTime(dateState.checkInDate(), dateState.checkInTime.value, false) != null &&
            buildDateTime(dateState.checkOutDate(), dateState.checkOutTime.value, false) != null
    }

    companion object {
        const val REQUEST_CODE = 512

        /**
         * The date-time the backend takes ("yyyy-MM-dd'T'HH:mm:ss") of a day ("dd/MM/yyyy") and a
         * time ("HH:mm" or "HH:mm:ss"); [nextDay] moves it to the following day (the end of a
         * whole-day window). Null when either is missing or unreadable.
         */
        @JvmStatic
        fun buildDateTime(date: String?, time: String?, nextDay: Boolean): String? {
            if (date == null || time == null) return null
            // A five-character time is taken as "HH:mm" and gets zero seconds, so "14:30" becomes
            // "14:30:00". Any other length is passed on unchanged and must already match
            // "HH:mm:ss" to parse.
            val fullTime = if (time.length == 5) "$time:00" else time
            // Non-lenient parsing rejects out-of-range fields, such as a 13th month or "25:00",
            // instead of rolling them over. The thrown exception becomes null through runCatching.
            val parsed = runCatching { SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).apply { isLenient = false }.parse("$date $fullTime") }
                .getOrNull() ?: return null
            val calendar = Calendar.getInstance().apply {
                this.time = parsed
                // Adding to DAY_OF_MONTH carries into month and year, so 31/12 at 03:00 with
                // nextDay gives 01/01 of the following year at 03:00.
                if (nextDay) add(Calendar.DAY_OF_MONTH, 1)
            }
            // Parsing and formatting both use the default time zone, so the wall-clock time is
            // kept.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(calendar.time)
        }

        @JvmStatic
        @Composable
        fun renderMainContent(activity: BookingDateActivity): Unit? {
            ToolBar(
                title = activity.selectedItem.value?.title ?: "Reserva",
                onBackClick = { BookingDateActionLambda(activity, 0).invoke() },
                actionType = "HELP",
                onActionClick = { BookingDateActionLambda(activity, 1).invoke() },
            )
            return Unit
        }

        @JvmStatic
        @Composable
        fun renderSecondaryContent(activity: BookingDateActivity): Unit? {
            // enabled is re-read on every recomposition. Because DateField stores an emptied field
            // as null, clearing a field disables the button.
            RoundButton(
                text = "Continuar",
                onClick = { ActionDispatcher(17, activity.dateState, activity).invoke() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = activity.isComplete(),
            )
            return Unit
        }

        @JvmStatic
        @Composable
        fun dateScreenContent(activity: BookingDateActivity, padding: PaddingValues): Unit? {
            val state = activity.dateState
            Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The fixed mode lists the place's own dates and only records which one is chosen;
                // the other modes use free-text fields.
                if (activity.bookingMode == "FIXED") {
                    Text("Escolha a data", fontWeight = FontWeight.Bold)
                    activity.selectedItem.value?.dates.orEmpty().forEach { date ->
                        val chosen = state.selectedDay.value == date.day
                        Text(
                            (if (chosen) "● " else "○ ") + date.day.orEmpty(),
                            Modifier.fillMaxWidth().clickable { state.selectedDay.value = date.day }.padding(8.dp),
                        )
                    }
                } else {
                    DateField("Dia de entrada (dd/mm/aaaa)", state.checkInDay)
                    // The whole-day mode asks only for the entry day, since isComplete builds its
                    // start at 03:00 by itself.
                    if (activity.bookingMode != "DATE") {
                        DateField("Horário de entrada (hh:mm)", state.checkInTime)
                        DateField("Dia de saída (dd/mm/aaaa)", state.checkOutDay)
                        DateField("Horário de saída (hh:mm)", state.checkOutTime)
                    }
                }
            }
            return Unit
        }

        @Composable
        private fun DateField(label: String, value: MutableState<String?>) {
            OutlinedTextField(
                value = value.value.orEmpty(),
                onValueChange = { value.value = it.ifEmpty { null } },
                label = { Text(label) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
