/*
 * Reads the device's phone number and returns it as a StringValue DeviceParameterResult, choosing
 * the source and the permission rule by API level. Below API 33 it accepts READ_PHONE_STATE (only
 * up to API 29), READ_SMS or READ_PHONE_NUMBERS, then reads TelephonyManager.line1Number. From API
 * 33 it accepts READ_PRIVILEGED_PHONE_STATE or READ_PHONE_NUMBERS, then asks SubscriptionManager
 * for the number of the TelephonyManager's subscription id. In both branches, carrier privileges
 * stand in when no permission qualifies. Missing managers or an absent number give NULL_OR_BLANK.
 * The companion decode builds strings from a key, a state string and CipherContext rounds.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import cipher.support.CipherContext
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected

/**
 * Gets phone number (MSISDN) for the device.
 *
 * Returned values:
 * The phone number (MSISDN) of the device as text.
 *
 * Flow:
 * 1. MAPIs for below api level [android.os.Build.VERSION_CODES.TIRAMISU] :
 *
 * - READ_PHONE_STATE (An application that carries the READ_PHONE_STATE permission, up to api level 29)
 * - SMS (An application that carries the READ_SMS permission)
 * - READ_PHONE_NUMBERS (An application that carries the READ_PHONE_NUMBERS permission)
 * - carrier app privilege MAPIs
 * 2. MAPIs for api level [android.os.Build.VERSION_CODES.TIRAMISU] and above :
 *
 * - READ_PRIVILEGED_PHONE_STATE (An application that carries the READ_PRIVILEGED_PHONE_STATE permission)
 * - READ_PHONE_NUMBERS (An application that carries the READ_PHONE_NUMBERS permission)
 * - carrier app privilege MAPIs
 */
class LineOneNumber(
    private val application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
) : TelephonyDeviceParameter(
    application,
    permissionChecker,
) {

    override fun getDeviceParameterResult(): DeviceParameterResult {

        // Both branches share the permission-then-carrier fallback, but differ in which
        // permissions count and where the number comes from.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // READ_PHONE_STATE
            // READ_SMS
            // READ_PHONE_NUMBERS
            // carrier
            if (!hasPhoneNumberPermission()) {
                // Carrier privileges are checked only when no permission qualifies, so any granted
                // permission skips that check.
                if (!appHasCarrierPrivileges()) {
                    return DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
                    )
                }
            }
            // Below 33 an empty line1Number still becomes a success; only null gives
            // NULL_OR_BLANK. The 33+ branch also rejects an empty string.
            return getTelephonyManager()?.run {
                readLine1Number(this)
            }?.let {
                DeviceParameterResult.Success.StringValue(it)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

        } else {
            //android13+ [Tiramisu]
            //READ_PRIVILEGED_PHONE_STATE
            //READ_PHONE_NUMBERS
            //carrier
            if (!isReadPrivilegedPhoneStatePermissionGranted() &&
                !isReadPhoneNumbersPermissionGranted()
            ) {
                // On 33+ READ_PHONE_STATE and READ_SMS no longer count. For example, an app
                // holding only READ_SMS and no carrier privileges gets MISSING_PERMISSION here.
                if (!appHasCarrierPrivileges()) {
                    return DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
                    )
                }
            }

            // getSubscriptionManager yields null when the lookup returns null or another type.
            // readSubscriptionPhoneNumber yields null when there is no TelephonyManager. Both
            // cases, plus an empty number, map to NULL_OR_BLANK.
            return getSubscriptionManager(application)?.run {
                readSubscriptionPhoneNumber(this)
            }?.takeIf { it.isNotEmpty() }?.let {
                DeviceParameterResult.Success.StringValue(it)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
    }

    private fun hasPhoneNumberPermission(): Boolean {
        // Example: on API 30 with only READ_PHONE_STATE this is false because the Q bound fails,
        // so carrier privileges decide the outcome.
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && isReadPhoneStatePermissionGranted()) ||
                isReadSmsPermissionGranted() ||
                isReadPhoneNumbersPermissionGranted()
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun readLine1Number(manager: TelephonyManager): String? {
         return manager.line1Number
    }

    @SuppressLint("MissingPermission")
    private fun readSubscriptionPhoneNumber(manager: SubscriptionManager): String? {
        // The subscription id from the base class's TelephonyManager picks which subscription's
        // number SubscriptionManager returns.
        return getTelephonyManager()?.subscriptionId?.let {
            manager.getPhoneNumber(it)
        }
    }

    /**
     * Looks up the service by the decoded name. The takeIf plus cast gives null instead of
     * throwing on a type mismatch.
     */
    private fun getSubscriptionManager(application: Application) =
        application.getSystemService(
            decode("", "\u0000\u0000\u0000\u0000", "", 36414.toChar(), 0).intern()
        ).takeIf { it is SubscriptionManager }
            ?.let { it as SubscriptionManager }

    companion object {
        private const val LONG_SEED = 9017189268225974269L
        private const val INT_SEED = 2023227136
        private const val CHAR_SEED = '\uDFFD'
        private const val MASK = 0x7d237ddd4512dffdL

        /**
         * Computed once at companion initialisation and interned. It uses the same decode as the
         * service name, with a different salt.
         */
        @JvmField
        val IDENTIFIER: String = decode("", "\u0000\u0000\u0000\u0000", "", 7419.toChar(), 0).intern()

        // Decodes an encoded string literal with a four-character key and a rolling cipher state
        private fun decode(encoded: String, initialState: String, key: String, salt: Char, offset: Int): String {
            // Per character, keyIndex and slotIndex are read from the context. applyRound mixes
            // the key char at index mod 4, scaled by 32718, with a state char. combine rewrites
            // the state slot. The round's output char then replaces a key char, so later
            // characters depend on earlier rounds.
            val keyChars = key.toCharArray()
            val stateChars = initialState.toCharArray()
            val encodedChars = encoded.toCharArray()
            val context = CipherContext()
            keyChars[0] = (keyChars[0].code xor salt.code).toChar()
            stateChars[2] = stateChars[2] + offset
            val result = CharArray(encodedChars.size)
            context.index = 0
            while (context.index < encodedChars.size) {
                val keyIndex = ModeRingerStreamsAffected.keyIndex(context)
                val slotIndex = DisplayMetricsDeviceParameter.slotIndex(context)
                DeviceInformation.applyRound(context, keyChars[context.index % 4].code * 32718, stateChars[keyIndex])
                stateChars[slotIndex] =
                    SDKAlreadyInitializedException.combine(keyChars[slotIndex].code * 32718, stateChars[keyIndex])
                val mixed = context.output
                keyChars[slotIndex] = mixed
                val index = context.index
                // The round output, the encoded char and three constant seed-mask terms are XORed
                // in Long width. The INT_SEED and CHAR_SEED terms are first narrowed to Int, and
                // to Char for CHAR_SEED. Only the low 16 bits survive the final toChar.
                result[index] = (mixed.code.toLong() xor
                        encodedChars[index].code.toLong() xor
                        (LONG_SEED xor MASK) xor
                        (INT_SEED.toLong() xor MASK).toInt().toLong() xor
                        (CHAR_SEED.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is advanced directly here, so the loop visits each encoded char
                // exactly once.
                context.index = index + 1
            }
            return String(result)
        }
    }
}
