/*
 * Reports the system-on-chip model from Build.SOC_MODEL as a string result, failing with
 * UNSUPPORTED_OR_DEPRECATED below API level S. IDENTIFIER is built once in the companion init.
 * initDecodeKey fills decodeKey and the encoded char table, then decode maps each table entry
 * through SecureSettings.decodeLong and narrows the results to chars. The call counters are
 * companion state shared by all instances, and they only steer the throw check after the field is
 * read.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.decoding.LongCipherState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings

class SocModel : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The API threshold here is fixed at S and does not depend on counter parity.
            callGuard = (callCounter + 25) % 128
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val value = DeviceParameterResult.Success.StringValue(
                Build.SOC_MODEL
            )
            // callCounter stays 1 after init, so check is 76, which is even, and the throw is
            // skipped on every call.
            val check = callCounter + 75
            callGuard = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

    companion object {
        private var decodeCounter = 0
        private var decodeGuard = 1
        private lateinit var encodedChars: CharArray
        private var decodeKey = 0L
        private var callCounter = 1
        private var callGuard = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // encodedChars is lateinit, so decode reading it before initDecodeKey runs would throw
            // UninitializedPropertyAccessException.
            initDecodeKey()
            val start = TextUtils.indexOf("", "")
            // Shifting the key repeat delay right by 16 gives 0 for delays under 65536, so length
            // is 4, the size of encodedChars.
            val length = 4 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            // toByte keeps only the low 8 bits of the mask, sign-extended, before 5662 is added
            // and the sum is narrowed to a Char.
            val key = (KeyEvent.getModifierMetaStateMask().toByte() + 5662).toChar()
            val result = arrayOfNulls<Any>(1)
            decode(start, length, key, result)
            IDENTIFIER = (result[0] as String).intern()
            // callCounter is 1 here, so step is 112, which is even, and the throw is skipped.
            val step = callCounter + 111
            callGuard = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = -8599231578511033337L
            encodedChars = charArrayOf('\u14d1', '\u2a2b', '\u69b1', '\uaf3b')
        }

        // Rebuilds an obfuscated string from the encoded char table
        private fun decode(start: Int, length: Int, key: Char, out: Array<Any?>) {
            val state = LongCipherState()
            val values = LongArray(length)
            state.index = 0
            // The first pass computes every long value, and a second pass narrows them to chars.
            decodeCounter = (decodeGuard + 57) % 128
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                decodeGuard = (decodeCounter + 53) % 128
                // Each value depends on the table char at start + position, the position itself,
                // decodeKey and key. start + length must stay within the four table entries.
                values[position] = SecureSettings.decodeLong(
                    ChallengeResult.Error.charCode(encodedChars[start + position]),
                    state.index,
                    decodeKey,
                    key
                )
                // The loop ends only once state.index reaches length, so it relies on
                // nextLongIndex advancing the index.
                GetAvailableLocales.Companion.nextLongIndex(state, state)
            }
            val chars = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each long, so any higher bits are
                // dropped.
                chars[position] = values[position].toInt().toChar()
                GetAvailableLocales.Companion.nextLongIndex(state, state)
            }
            // The result goes back through the one-slot out array, which init casts to String.
            out[0] = String(chars)
        }
    }
}
