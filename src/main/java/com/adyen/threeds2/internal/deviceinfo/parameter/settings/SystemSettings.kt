/*
 * Reads one named entry from the platform's system settings table through the application's
 * content resolver and returns its string value or null, advancing the shared companion counters
 * modulo 128 on every call.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings

import android.app.Application

internal class SystemSettings(private val application: Application) : Settings {

    override fun get(key: String): String? {
        val counter = stateCounter
        val i = -2 - ((counter and 46) + (counter or 46)).inv()
        hintState = i % 128
        if (i % 2 != 0) {
            android.provider.Settings.System.getString(application.contentResolver, key)
            throw NullPointerException()
        }
        return android.provider.Settings.System.getString(application.contentResolver, key)
    }

    private companion object {
        var stateCounter: Int = 1
        var hintState: Int = 0
    }
}
