/*
 * Reads one system setting as a boolean and reports it as a device parameter, or as a
 * NULL_OR_BLANK failure when the setting is absent or does not parse. The settings key and
 * IDENTIFIER are not stored as plain text; they are rebuilt by decode. decode shifts each
 * character by an offset and passes it through TextChallengeInput.transformChar with decodeKey. It
 * can then rotate the result and reverse it. initDecodeKey must run before any decode call because
 * decode reads decodeKey, which the companion's init ensures.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import codec.state.RotatingDecodeState
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import com.microsoft.clarity.K2.a

internal class AccelerometerRotation(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val settings = this.settings
            // For any thread id below 2^22 the shift yields 0, so start is 268.
            val start = (Process.myTid() shr 22) + 268
            val length = 22 - KeyEvent.keyCodeFromString("")
            // combineMeasuredStates ORs its arguments, so 0 | 0 is 0 and the rotation is 4.
            val rotation = 4 - View.combineMeasuredStates(0, 0)
            val decoded = arrayOfNulls<Any>(1)
            decode("", false, start, length, rotation, decoded)
            // The decoded text is interned and used as the key for settings.get, which returns
            // null when the setting is absent.
            val value = settings.get((decoded[0] as String).intern())
            if (value != null) {
                // A value that does not yield a boolean falls through to the same failure as a
                // missing setting.
                val booleanValue = value.toBooleanOrNull()
                if (booleanValue != null) {
                    flowCounter = (flowSeed + 107) % 128
                    val result = a.p(booleanValue)
                    flowSeed = (flowCounter + 61) % 128
                    return result
                }
            }
            // Reached both when the setting is missing and when its text is not a boolean.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        /**
         * These counters are shared by every instance and only ever assigned values reduced modulo
         * 128, so they stay in 0..127.
         */
        private var decodeFlowState = 0
        private var decodeFlowSeed = 1
        private var decodeKey = 0
        private var flowCounter = 0
        private var flowSeed = 1

        /**
         * Decoded once when the class is initialized and interned, so every use shares one String
         * instance.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // For any pressed-state duration below 65536 ms the shift yields 0, so start is 218.
            val start = (ViewConfiguration.getPressedStateDuration() shr 16) + 218
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // A zero complex value gives a fraction of 0.0f, so the sign term is 0 and length is
            // 4.
            val length = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 4
            val rotation = TextUtils.indexOf("", "", 0, 0) + 4
            val decoded = arrayOfNulls<Any>(1)
            decode("", false, start, length, rotation, decoded)
            IDENTIFIER = (decoded[0] as String).intern()
            val next = flowCounter + 23
            flowSeed = next % 128
            if (next % 2 == 0) {
                61 / 0
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            // decode reads this key for every character, so it must be set before IDENTIFIER is
            // decoded.
            decodeKey = 794116349
        }

        /** Decodes an obfuscated string and stores the result in out[0]. */
        private fun decode(
            encoded: String?,
            reverse: Boolean,
            offset: Int,
            length: Int,
            rotation: Int,
            out: Array<Any?>,
        ) {
            val source = encoded?.toCharArray()
            val state = RotatingDecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeFlowState = (decodeFlowSeed + 81) % 128
                // A null encoded string makes source null, so this dereference fails on the first
                // character whenever length is positive.
                state.currentChar = source!![index]
                // Int.toChar keeps only the low 16 bits, so a sum past 0xFFFF wraps around.
                chars[index] = (state.currentChar.code + offset).toChar()
                chars[index] = TextChallengeInput.transformChar(chars[index], decodeKey)
                // The loop depends on this call moving state.index forward; otherwise it never
                // ends.
                MaliciousApps.advanceIndex(state, state)
            }
            // This step rotates left by rotation positions. Example with length 5, rotation 2 and
            // "abcde": the first copy puts "ab" at positions 3..4, the second puts "cde" at 0..2,
            // giving "cdeab". rotation must not exceed length.
            if (rotation > 0) {
                decodeFlowState = (decodeFlowSeed + 5) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, chars, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, chars, 0, length - head)
            }
            // Reading chars from the end fills reversed front to back, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    decodeFlowState = (decodeFlowSeed + 13) % 128
                    reversed[index] = chars[length - index - 1]
                    MaliciousApps.advanceIndex(state, state)
                }
                chars = reversed
            }
            out[0] = String(chars)
        }
    }

}
