/*
 * Reports one global device setting as a boolean success or a NULL_OR_BLANK failure. decode adds
 * shift to each char code, passes the char through TextChallengeInput.shiftChar with key, rotates
 * the array left by rotation, and can also reverse it. Its shift, length and rotation arguments
 * are computed from platform calls rather than written as literals, both when looking up the
 * setting and when the companion init sets IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.view.ViewConfiguration

import atd.cipher.ShiftCipherState

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * Creates a new instance of [DeviceProvisioned].
 */
internal class DeviceProvisioned internal constructor(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    /**
     * compareTo(0L) yields -1, 0 or 1, so shift and length move together. A positive timeout gives
     * shift 144 and length 18. Any touch slop below 256 shifts to 0, which makes rotation 13.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowCounter = (flowSeed + 61) % 128
        val shift = 145 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
        val length = 19 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)
        val rotation = 13 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val value = settings[decode("", false, shift, length, rotation).intern()]
        // A missing value and one that toBooleanOrNull cannot parse both lead to the failure
        // below.
        if (value != null) {
            val booleanValue = value.toBooleanOrNull()
            if (booleanValue != null) {
                flowSeed = (flowCounter + 63) % 128
                return DeviceParameterResult.Success.BooleanValue(booleanValue)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        flowSeed = (flowCounter + 93) % 128
        return failure
    }

    companion object {

        // Counters of the obfuscated control flow
        private var decodeFlow = 0
        private var decodeFlowSeed = 1
        private var flowSeed = 1
        private var flowCounter = 0

        /**
         * Passed to shiftChar for every char that decode produces.
         */
        private var key = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            // Color.rgb(0, 0, 0) is -16777216 as an Int, so shift is 92. Color.alpha(0) is 0, so
            // length is 4. getBitsPerPixel of an unknown format returns -1, so rotation is 3.
            val shift = Color.rgb(0, 0, 0) + 16777308
            val length = 4 - Color.alpha(0)
            val rotation = 2 - ImageFormat.getBitsPerPixel(0)
            IDENTIFIER = decode("", false, shift, length, rotation).intern()
            flowCounter = (flowSeed + 7) % 128
        }

        @JvmStatic
        fun initKey() {
            key = 794116217
        }

        // Decodes an obfuscated string constant by shifting, rotating and optionally reversing its chars.
        private fun decode(text: String?, reverse: Boolean, shift: Int, length: Int, rotation: Int): String {
            var chars: CharArray? = null
            if (text != null) {
                val counter = decodeFlowSeed + 103
                decodeFlow = counter % 128
                if (counter % 2 != 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
                decodeFlow = (decodeFlowSeed + 27) % 128
            }
            val state = ShiftCipherState()
            // result is sized by length rather than by the input, so length must not exceed the
            // number of input chars.
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = chars!![index]
                result[index] = (state.current.code + shift).toChar()
                result[index] = TextChallengeInput.shiftChar(result[index], key)
                MaliciousApps.advanceIndex(state, state)
            }
            // Rotates left by rotation, which must be at most length. For example, "abcde" with
            // rotation 2 becomes "cdeab": the copy's first two chars move to the end and the rest
            // move to the front.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // When reverse is set, index i takes result[length - i - 1]. For length 4, index 0
            // takes index 3 and index 3 takes index 0.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                decodeFlowSeed = (decodeFlow + 23) % 128
                while (state.index < length) {
                    val index = state.index
                    val counter = decodeFlow + 51
                    decodeFlowSeed = counter % 128
                    if (counter % 2 == 0) {
                        reversed[index] = result[length % index]
                    } else {
                        reversed[index] = result[length - index - 1]
                    }
                    MaliciousApps.advanceIndex(state, state)
                }
                result = reversed
            }
            return String(result)
        }
    }
}
