package br.com.dormerix.zonaazul.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    /** True when the user lets the app post notifications. */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
