/*
 * Reports the Android security patch level string as a device parameter, and returns
 * UNSUPPORTED_OR_DEPRECATED below API 23. The companion's init block first sets the key fields
 * through initKeys and then builds IDENTIFIER with decrypt, which combines a per-position
 * keystream with the data chars and the key fields. The order matters because decrypt reads those
 * fields. IDENTIFIER is interned, so equal strings elsewhere share its reference.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import atd.util.KeystreamState
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected

internal class SecurityPatch : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (Build.VERSION.SDK_INT < 23) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        // SECURITY_PATCH is read only after the API check has passed, and it is returned unchanged
        // as a string value.
        val securityPatch: String = Build.VERSION.SECURITY_PATCH
        return DeviceParameterResult.Success.StringValue(securityPatch)
    }

    internal companion object {
        private var intKey = 0
        private var charKey = '\u0000'
        private var longKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // The key mask passed here is 29305 plus a compareTo result of -1, 0 or 1, so it
            // varies by at most one with the sign of elapsedRealtimeNanos.
            IDENTIFIER = decrypt(
                "",
                "\u0000\u0000\u0000\u0000",
                "",
                (SystemClock.elapsedRealtimeNanos().compareTo(0L) + 29305).toChar(),
                TextUtils.indexOf("", '0') + 1
            ).intern()
        }

        @JvmStatic
        fun initKeys() {
            intKey = 1158864893
            charKey = '\u64c1'
            longKey = 9017189268225974269L
        }

        // Decodes an obfuscated string literal with a key stream built from the key and seed chars.
        private fun decrypt(data: String, seed: String, key: String, keyMask: Char, seedOffset: Int): String {
            val keyChars = key.toCharArray()
            val seedChars = seed.toCharArray()
            val dataChars = data.toCharArray()
            val state = KeystreamState()
            // Only the first key char is masked and only the third seed char is shifted before the
            // loop. Both arrays are then rewritten in place as the positions advance.
            keyChars[0] = (keyChars[0].code xor keyMask.code).toChar()
            seedChars[2] = seedChars[2] + seedOffset
            val output = CharArray(dataChars.size)
            state.position = 0
            while (state.position < dataChars.size) {
                val addendIndex = ModeRingerStreamsAffected.Companion.addendIndex(state)
                val feedbackIndex = DisplayMetricsDeviceParameter.feedbackIndex(state)
                DeviceInformation.Companion.updateKeystream(state, keyChars[state.position % 4].code * 32718, seedChars[addendIndex])
                // carryOf reads the key char at feedbackIndex before that char is overwritten with
                // the keystream char, so swapping these two statements would change every later
                // output char.
                seedChars[feedbackIndex] = SDKAlreadyInitializedException.carryOf(keyChars[feedbackIndex].code * 32718, seedChars[addendIndex])
                val keystreamChar = state.keystreamChar
                keyChars[feedbackIndex] = keystreamChar
                val position = state.position
                output[position] = (keystreamChar.code.toLong() xor
                    dataChars[position].code.toLong() xor
                    (longKey xor 0x7d237ddd4512dffdL) xor
                    (intKey.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong() xor
                    (charKey.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong()).toInt().toChar()
                // The position is written back to state rather than kept locally, because the
                // index helpers read it on the next pass.
                state.position = position + 1
            }
            return String(output)
        }
    }
}
