package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

/** What the device parameters ask of the package manager. */
internal interface PackageManager {
    /** Whether the application may request package installs. */
    fun canRequestPackageInstalls(): Boolean
}
