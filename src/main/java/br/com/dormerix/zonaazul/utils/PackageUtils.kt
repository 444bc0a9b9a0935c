package br.com.dormerix.zonaazul.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {

    /** True when the app [packageName] (Waze, Google Maps) is installed. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
