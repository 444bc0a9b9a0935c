/*
 * Reports whether the device supports TTY mode as a DeviceParameterResult, choosing how to ask by
 * API level. getDeviceParameterResult returns UNSUPPORTED_OR_DEPRECATED below API 23. On API 23–27
 * it asks the TelephonyManager from the base class. On API 28 and up it first requires a
 * phone-state permission, then looks up a TelecomManager among the application's system services.
 * A missing manager or a null answer becomes NULL_OR_BLANK. The companion's decode turns encoded
 * literals, such as the service name and IDENTIFIER, into strings using CipherState rounds.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import cipher.support.CipherRound
import cipher.support.CipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

/**
 * Indicates whether TTY mode is supported on the device.
 *
 * Flow:
 * 1. Below api level [android.os.Build.VERSION_CODES.M]:
 *
 * - Not supported.
 * 2. MAPIs of api level [android.os.Build.VERSION_CODES.M] to below 28:
 *
 * - Using [TelephonyManager.isTtyModeSupported].
 * 3. MAPIs of api level [android.os.Build.VERSION_CODES.P] and above:
 * - Using TelecomManager#isTtySupported [TelecomManager.isTtySupported].
 */
class IsTtyModeSupported(
    private val application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(
    application,
    permissionChecker
) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Returns early below API 23, before any manager is fetched, so older devices never reach
        // the telephony or telecom calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        // isTty is a nullable Boolean. On 23–27 it is null when getTelephonyManager returns null.
        // On 28+ the takeIf and cast give null instead of throwing when the service lookup returns
        // null or another type, so run is skipped. Every such null ends in the NULL_OR_BLANK
        // result below.
        val isTty = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Android M - O (23-27)
            getTelephonyManager()?.isTtyModeSupported
        } else {
            //Requires READ_PHONE_STATE || READ_PRIVILEGED_PHONE_STATE
            if (!hasCallStatePermission()) {
                // This return leaves the whole method, not just the else branch, so on 28+ a
                // missing permission is reported even when no TelecomManager exists.
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            // Android P (28) +
            application.getSystemService(decode("", 53069).intern()).takeIf { it is TelecomManager }
                ?.let { it as TelecomManager }?.run {
                    // The caller has already checked READ_PHONE_STATE or
                    // READ_PRIVILEGED_PHONE_STATE, which is why the helper can suppress the
                    // MissingPermission lint.
                    queryTtySupported(this)
                }
        }
        // Any non-null answer, false included, is wrapped as a BooleanValue success; only null
        // maps to NULL_OR_BLANK.
        return isTty?.let { DeviceParameterResult.Success.BooleanValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

    }

    @SuppressLint("MissingPermission")
    private fun queryTtySupported(manager: TelecomManager): Boolean {
        return manager.isTtySupported
    }

    private fun hasCallStatePermission(): Boolean {
        // Either permission is enough; both must be missing for the 28+ branch to fail.
        return isReadPhoneStatePermissionGranted() || isReadPrivilegedPhoneStatePermissionGranted()
    }

    companion object {
        private const val SEED = -3027687042170064153L
        private const val MASK = 0x6ccfc9ec45e78241L

        /**
         * Decoded once when the companion initialises, and interned, so every reader shares one
         * String instance.
         */
        @JvmField
        val IDENTIFIER: String = decode("", 3659).intern()

        // Decodes an encoded string literal, one character per cipher round
        private fun decode(encoded: String, key: Int): String {
            // Two passes of equal length. The first runs each char through scrambleChar with the
            // current state and XORs it with SEED xor MASK into a Long. The second resets the
            // index and narrows each Long to a Char. Both loops rely on CipherRound.advance moving
            // state.index forward.
            val chars = encoded.toCharArray()
            val state = CipherState()
            state.key = key
            val mixed = LongArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                mixed[index] = SecurityCheckerImpl.scrambleChar(chars[index], state, state) xor (SEED xor MASK)
                CipherRound.advance(state, state)
            }
            val result = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // toInt().toChar() keeps only the low 16 bits of each mixed Long.
                result[index] = mixed[index].toInt().toChar()
                CipherRound.advance(state, state)
            }
            return String(result)
        }
    }
}
