package br.com.dormerix.zonaazul.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import booking.compose.CallbackDispatcher
import br.com.dormerix.zonaazul.utils.AlarmUtils
import br.com.jalravo.ssa.R
import io.realm.Realm
import org.greenrobot.eventbus.EventBus
import snooze.SnoozeChangedEvent

/**
 * The parking warning alarm that a credit purchase schedules: when it goes off, the user gets a
 * notification reminding them to activate parking for the vehicle; a tap opens the app. For an
 * activation's alarm (ACTIVATION_ID), the notification's snooze action silences that activation's
 * alerts (its Snooze row, CallbackDispatcher 6) and tells the open screens (SnoozeChangedEvent).
 */
class WarningNotificationService : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = NotificationManagerCompat.from(context)
        val activationId = intent?.getLongExtra("ACTIVATION_ID", 0L) ?: 0L
        if (intent?.action == ACTION_SNOOZE) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction(CallbackDispatcher(activationId, 6))
            realm.close()
            AlarmUtils.cancelAlarm()
            manager.cancel(NOTIFICATION_ID)
            EventBus.getDefault().post(SnoozeChangedEvent())
            return
        }
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.tgbind_warning_channel),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val content = launch?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_park)
            .setContentTitle(context.getString(R.string.tgbind_warning_title))
            .setContentText(context.getString(R.string.tgbind_warning_text))
            .setContentIntent(content)
            .setAutoCancel(true)
        if (activationId > 0) {
            val snooze = Intent(context, WarningNotificationService::class.java)
                .setAction(ACTION_SNOOZE).putExtra("ACTIVATION_ID", activationId)
            builder.addAction(0, context.getString(R.string.act1_snooze),
                PendingIntent.getBroadcast(context, 1, snooze, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        val notification = builder.build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // the notification permission was taken back: nothing is shown
        }
    }

    companion object {
        const val CHANNEL_ID = "parking_warning"
        const val NOTIFICATION_ID = 1001
        const val ACTION_SNOOZE = "br.com.dormerix.zonaazul.SNOOZE_ALARM"
    }
}
