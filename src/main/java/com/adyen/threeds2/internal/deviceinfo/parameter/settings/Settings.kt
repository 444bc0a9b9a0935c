package com.adyen.threeds2.internal.deviceinfo.parameter.settings

/** One table of the device's settings, read by key. */
interface Settings {
    /** The setting's value, or null when it is not set. */
    fun get(key: String): String?
}
