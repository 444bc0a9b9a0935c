package br.com.dormerix.zonaazul.utils

import android.app.AlarmManager
import android.app.PendingIntent

/** The parking warning alarm: the alarm service and the broadcast it fires, once scheduled. */
object AlarmUtils {

    @JvmStatic
    lateinit var alarmManager: AlarmManager

    @JvmStatic
    lateinit var pendingIntent: PendingIntent

    /** Cancels the scheduled warning, if one was scheduled. */
    @JvmStatic
    fun cancelAlarm() {
        if (::alarmManager.isInitialized && ::pendingIntent.isInitialized) {
            alarmManager.cancel(pendingIntent)
        }
    }
}
