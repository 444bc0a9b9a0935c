/*
 * Checks AlarmUtils against Robolectric's shadow AlarmManager. Scheduling an activation's warning
 * sets an RTC_WAKEUP alarm at least a minute ahead, and its PendingIntent carries the activation
 * id to WarningNotificationService. Calling cancelAlarm with no arguments leaves nothing
 * scheduled.
 */
package br.com.dormerix.zonaazul.utils

import android.app.AlarmManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import br.com.dormerix.zonaazul.service.WarningNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A stopped activation that is still scheduled gets its warning again, a minute on, for that activation; cancelling drops it. */
@RunWith(RobolectricTestRunner::class)
class AlarmUtilsTest {

    @Test
    fun rescheduledWarningGoesOffAMinuteLaterAndCancels() {
        val context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Taken before scheduling, so the trigger time must be at least 60000 ms past this; no
        // exact value is checked because the clock moves on.
        val before = System.currentTimeMillis()

        AlarmUtils.scheduleAlarm(context, 42L)

        val alarm = manager.nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertTrue(alarm.triggerAtTime >= before + 60000L)
        // The shadow PendingIntent exposes the intent it wraps, which is what the service will
        // receive.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(WarningNotificationService::class.java.name, fired.component!!.className)
        // 0L is the default for a missing extra, so a wrong key fails as 0.
        assertEquals(42L, fired.getLongExtra("ACTIVATION_ID", 0L))
        // Another activation's warning goes to that activation.
        AlarmUtils.scheduleAlarm(context, 43L)
        assertEquals(43L, shadowOf(manager.nextScheduledAlarm!!.operation).savedIntent.getLongExtra("ACTIVATION_ID", 0L))

        // cancelAlarm gets no id, yet nothing is left scheduled afterwards.
        AlarmUtils.cancelAlarm()
        assertNull(manager.nextScheduledAlarm)
    }
}
