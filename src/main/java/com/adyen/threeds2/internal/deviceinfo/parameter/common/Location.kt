/*
 * Reads the device's last known position once, when a Location is built, and gives callers single
 * fields of it only while a location permission is held. Construction asks the LocationManager for
 * every enabled provider's cached fix, keeps the one with the lowest elapsedRealtimeNanos and
 * stores it in lastLocation. getLocationField then checks two permissions through the injected
 * PermissionChecker and wraps either a failure reason or the value picked by the caller's lambda
 * in a LocationResult. The permission names and the system service name are built at run time by
 * the private decode helper.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.annotation.SuppressLint
import android.app.Application
import android.location.LocationManager
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import atd.cipher.IndexHolder
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings

/**
 * checker defaults to a DefaultPermissionChecker over the same application; passing another
 * PermissionChecker controls every permission answer.
 */
class Location(
    private val application: Application,
    private val checker: PermissionChecker = DefaultPermissionChecker(application)
) {

    /**
     * Filled during construction, after application and checker are set, and never refreshed, so
     * every getLocationField call sees the same fix or null.
     */
    @SuppressLint("MissingPermission")
    private val lastLocation = getBestLastLocation()

    // Granted if either of the two decoded permissions is held
    private fun hasPermission(): Boolean =
        checker.checkPermission(
            decode(
                -1 - Process.getGidForName(""),
                KeyEvent.getDeadChar(0, 0) + 41,
                (41508 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
            ).intern()
        ) || checker.checkPermission(
            decode(
                41 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (Process.myTid() shr 22) + 39,
                ((ViewConfiguration.getEdgeSlop() shr 16) + 19270).toChar()
            ).intern()
        )

    @SuppressLint("MissingPermission")
    private fun getBestLastLocation(): android.location.Location? {
        // A null or non-LocationManager service result becomes null through as?, so the safe calls
        // below leave the list empty and null is returned.
        val locationManager: LocationManager? =
            application.getSystemService(
                decode(
                    View.MeasureSpec.getMode(0) + 80,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 8,
                    ((ViewConfiguration.getJumpTapTimeout() shr 16) + 12397).toChar()
                ).intern()
            ) as? LocationManager

        // Get the last known location from all providers
        // and return the one with the smallest elapsed realtime
        val mLastLocations = mutableListOf<android.location.Location>()
        // A provider with no cached fix is skipped by returning from the lambda only, so the loop
        // goes on to the next provider.
        locationManager?.getProviders(/* enabledOnly = */ true)?.forEach { provider ->
            val l = locationManager.getLastKnownLocation(provider) ?: return@forEach
            mLastLocations.add(l)
        }

        // reduce throws on an empty list, so this guard has to come before it.
        if (mLastLocations.isEmpty()) return null

        // Example: fixes at 5e9 and 3e9 ns keep the 3e9 one; on equal values the comparison is
        // false, so the earlier provider's fix is kept.
        return mLastLocations
            .reduce { a, b -> if (a.elapsedRealtimeNanos > b.elapsedRealtimeNanos) b else a }
    }

    /**
     * The permission check runs on every call and before the stored fix is read, so a missing
     * permission masks a stored location.
     */
    fun getLocationField(getField: (android.location.Location) -> Double): LocationResult =
        if (!hasPermission())
            LocationResult.Failure.MissingPermissions
        else {
            when (val loc = lastLocation) {
                // Reached both when no LocationManager was found and when no provider had a fix.
                null -> LocationResult.Failure.EmptyOrNull
                else -> LocationResult.Success(getField(loc))
            }
        }

    private companion object {
        private const val KEY = -4222818702981171628L
        private val TABLE = charArrayOf()

        // Decodes an obfuscated string from the character table
        private fun decode(offset: Int, length: Int, key: Char): String {
            // First pass turns each table character into a Long code from its position, KEY and
            // the per-call key; the second narrows each code to a Char. Characters are read from
            // TABLE at offset plus each index up to length - 1.
            val state = IndexHolder()
            val codes = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                codes[index] = SecureSettings.scrambleCode(
                    ChallengeResult.Error.toCipherValue(TABLE[offset + index]),
                    state.index,
                    KEY,
                    key
                )
                // advanceIndex moves the shared IndexHolder on; it is the only thing that ends
                // this loop.
                GetAvailableLocales.Companion.advanceIndex(state, state)
            }
            val chars = CharArray(length)
            // Reset so the second pass walks the same indexes from zero.
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // toInt keeps the low 32 bits and toChar the low 16, so 0x10041 becomes 'A'.
                chars[index] = codes[index].toInt().toChar()
                GetAvailableLocales.Companion.advanceIndex(state, state)
            }
            return String(chars)
        }
    }

}
