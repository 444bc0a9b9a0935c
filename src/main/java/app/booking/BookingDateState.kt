package app.booking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * What the user picked on the booking date screens: the day of a fixed-date item
 * ([selectedDay], a BookingDate.day), and the check-in and check-out days ("dd/MM/yyyy") and
 * times ("HH:mm").
 */
class BookingDateState(
    val selectedDay: MutableState<String?> = mutableStateOf(null),
    val checkInDay: MutableState<String?> = mutableStateOf(null),
    val checkOutDay: MutableState<String?> = mutableStateOf(null),
    val checkInTime: MutableState<String?> = mutableStateOf(null),
    val checkOutTime: MutableState<String?> = mutableStateOf(null),
) {
    fun checkInDate(): String? = checkInDay.value

    /** A stay picked without an exit day ends on the check-in day. */
    fun checkOutDate(): String? = checkOutDay.value ?: checkInDay.value
}
