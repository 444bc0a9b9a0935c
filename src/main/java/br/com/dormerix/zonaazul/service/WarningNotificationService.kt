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
import br.com.jalravo.ssa.R

/**
 * The parking warning alarm that a credit purchase schedules: when it goes off, the user gets a
 * notification reminding them to activate parking for the vehicle; a tap opens the app.
 */
class WarningNotificationService : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = NotificationManagerCompat.from(context)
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
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_park)
            .setContentTitle(context.getString(R.string.tgbind_warning_title))
            .setContentText(context.getString(R.string.tgbind_warning_text))
            .setContentIntent(content)
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // the notification permission was taken back: nothing is shown
        }
    }

    companion object {
        const val CHANNEL_ID = "parking_warning"
        const val NOTIFICATION_ID = 1001
    }
}
