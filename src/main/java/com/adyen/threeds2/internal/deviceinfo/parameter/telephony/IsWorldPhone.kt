/*
 * Reports whether the device is a world phone as a DeviceParameterResult. getDeviceParameterResult
 * checks in a fixed order: API level below 23 gives UNSUPPORTED_OR_DEPRECATED, and a missing
 * READ_PHONE_STATE grant gives MISSING_PERMISSION. Only then is the base class's TelephonyManager
 * queried. The companion decode has the same body as in the TTY parameter and builds IDENTIFIER
 * from an encoded literal and its own key.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import cipher.support.CipherRound
import cipher.support.CipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

/**
 * Indicates whether the device is a world phone.
 *
 * Flow:
 * 1. API level less than [android.os.Build.VERSION_CODES.M]:
 *
 * - Non-Supported.
 * 2. API level [android.os.Build.VERSION_CODES.M] and above:
 * - Using [TelephonyManager.isWorldPhone].
 */
class IsWorldPhone(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(
    application,
    permissionChecker
) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        //Requires READ_PHONE_STATE
        if (!isReadPhoneStatePermissionGranted()) {
            // The permission check follows the API check, so pre-M devices report unsupported even
            // when the permission is also missing.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
        // A null TelephonyManager becomes NULL_OR_BLANK. Otherwise isWorldPhone's result, true or
        // false, is returned as a success.
        return getTelephonyManager()?.let {
            DeviceParameterResult.Success.BooleanValue(it.isWorldPhone())
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

    }

    companion object {
        private const val SEED = 1138565985055284580L
        private const val MASK = 0x6ccfc9ec45e78241L

        /**
         * Computed once at companion initialisation; only the key and SEED differ from the other
         * telephony parameters' decode.
         */
        @JvmField
        val IDENTIFIER: String = decode("", 38231).intern()

        // Decodes an encoded string literal, one character per cipher round
        private fun decode(encoded: String, key: Int): String {
            // First pass: XOR each scrambled char with SEED xor MASK into a Long. Second pass:
            // truncate each Long to its low 16 bits. Each pass resets state.index and moves it
            // with CipherRound.advance.
            val chars = encoded.toCharArray()
            val state = CipherState()
            state.key = key
            val mixed = LongArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // The same state object is passed as both arguments, matching how advance is
                // called.
                mixed[index] = SecurityCheckerImpl.scrambleChar(chars[index], state, state) xor (SEED xor MASK)
                CipherRound.advance(state, state)
            }
            val result = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = mixed[index].toInt().toChar()
                CipherRound.advance(state, state)
            }
            return String(result)
        }
    }
}
