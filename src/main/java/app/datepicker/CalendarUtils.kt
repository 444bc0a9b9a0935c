package app.datepicker

import java.util.Calendar
import java.util.TimeZone

/** Day arithmetic of the date inputs, in UTC as the date pickers keep their days. */
object CalendarUtils {
    /** The start of today (00:00 UTC). */
    @JvmStatic
    fun today(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
