package br.com.dormerix.zonaazul.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

/** What a payment request tells the server about the app and the device. */
object DeviceInfo {

    /** The app's version name; empty when the package can't be read. */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    /** The device's id for this app (Settings.Secure.ANDROID_ID). */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
