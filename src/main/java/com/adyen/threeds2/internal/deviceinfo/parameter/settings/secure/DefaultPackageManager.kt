package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application

// Checks whether the application may request package installs.
@Suppress("DEPRECATION")
internal class DefaultPackageManager(val application: Application) : PackageManager {

    override fun canRequestPackageInstalls(): Boolean =
        application.packageManager.canRequestPackageInstalls()

}
