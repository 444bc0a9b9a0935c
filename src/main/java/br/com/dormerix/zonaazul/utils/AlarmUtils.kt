package br.com.dormerix.zonaazul.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import br.com.dormerix.zonaazul.service.WarningNotificationService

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

    /**
     * Schedules the warning again for the activation [activationId] (a stopped activation that is
     * still scheduled): it goes off a minute from now, as after a purchase. Without the permission
     * for exact alarms nothing is scheduled.
     */
    @JvmStatic
    fun scheduleAlarm(context: Context, activationId: Long?) {
        cancelAlarm()
        val intent = Intent(context, WarningNotificationService::class.java)
        intent.putExtra("ACTIVATION_ID", activationId ?: 0L)
        pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000L, pendingIntent
            )
        } catch (e: SecurityException) {
            // exact alarms are not permitted: the warning is not scheduled
        }
    }
}
