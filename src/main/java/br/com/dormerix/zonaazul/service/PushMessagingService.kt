package br.com.dormerix.zonaazul.service

import activity.base.BaseActivity4
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.events.FirebaseTokenEvent
import br.com.dormerix.zonaazul.utils.DeviceInfo
import br.com.jalravo.ssa.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.greenrobot.eventbus.EventBus

/**
 * The app's push messages: a new token of this device goes to the app (FirebaseTokenEvent, which
 * ApiEventHandler registers for the signed-in user), and a received message is shown as a
 * notification whose tap opens the home screen with the message's data as its "routeNotification"
 * bundle, the route the screens read.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        EventBus.getDefault().post(FirebaseTokenEvent(token, DeviceInfo.getDeviceId(this)))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val route = Bundle()
        message.data.forEach { (key, value) -> route.putString(key, value) }
        val home = Intent().setClassName(this, BaseActivity4.HOME_SCREEN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("routeNotification", route)
        val manager = NotificationManagerCompat.from(this)
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_park)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setContentIntent(PendingIntent.getActivity(this, 0, home, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .setAutoCancel(true)
            .build()
        try {
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // the notification permission was taken back: nothing is shown
        }
    }

    companion object {
        const val CHANNEL_ID = "push_messages"
        const val NOTIFICATION_ID = 1002
    }
}
