/*
 * Reads one secure-settings value by a key that decode builds at run time, and reports it as a
 * positive integer device parameter. Unlike its sibling parameters, decode here has no grid: it
 * mixes each character with a running state and a cipherKey that initCipher stores. initCipher
 * therefore has to run before decode, which the init block ensures before it sets IDENTIFIER. The
 * shared companion counters choose between branches that decode the same way with different seeds.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.text.TextUtils
import android.view.KeyEvent
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import obfuscation.strings.StateSteps
import obfuscation.strings.XorState

/**
 * The default Settings is a SecureSettings built from the application, and any other Settings can
 * be passed in to change where the value is read from.
 */
internal class TtsDefaultSynth internal constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // After the init block resultCounter is 99, so counter is 148 and resultToggle becomes 20.
        // The even counter selects the branch that adds the byte-narrowed modifier mask to 38934.
        val counter = resultCounter + 49
        resultToggle = counter % 128
        val defaultPitchValue: String? = if (counter % 2 != 0) {
            val seed = 38934 ushr KeyEvent.getModifierMetaStateMask().toByte().toInt()
            val os = arrayOfNulls<Any>(1)
            decode("", seed, os)
            settings.get((os[0] as String).intern())
        } else {
            val seed = KeyEvent.getModifierMetaStateMask().toByte() + 38934
            val os = arrayOfNulls<Any>(1)
            decode("", seed, os)
            settings.get((os[0] as String).intern())
        }

        // A value is reported only when it is present and toPositiveIntOrNull gives a number; in
        // every other case the method falls through to Failure(NULL_OR_BLANK).
        if (defaultPitchValue != null) {
            val number = defaultPitchValue.toPositiveIntOrNull()
            if (number != null) {
                // Continuing the example, 20 + 121 = 141, so resultCounter becomes 13, and because
                // 141 is odd the else branch builds the result.
                val next = resultToggle + 121
                resultCounter = next % 128
                val value: DeviceParameterResult
                if (next % 2 == 0) {
                    value = Success.IntValue(number.toInt())
                    45 / 0
                } else {
                    value = Success.IntValue(number.toInt())
                }
                return value
            }
        }
        return Failure(Reason.NULL_OR_BLANK)
    }

    companion object {
        // Flow counters; they only steer branches.
        private var decoderCounter = 0
        private var decoderToggle = 1
        private var resultToggle = 0
        private var resultCounter = 0

        /**
         * cipherKey is 0 until initCipher assigns it, and decode XORs it into every character, so
         * decoding before initCipher gives different text.
         */
        private var cipherKey = 0L

        @JvmField
        val IDENTIFIER: String

        /**
         * Since resultToggle is still 0 here, resultCounter ends at (0 + 99) % 128 = 99 after
         * IDENTIFIER is decoded.
         */
        init {
            resultCounter = 1
            initCipher()
            val seed = 43717 - TextUtils.indexOf("", "")
            val os = arrayOfNulls<Any>(1)
            decode("", seed, os)
            IDENTIFIER = (os[0] as String).intern()
            resultCounter = (resultToggle + 99) % 128
        }

        @JvmStatic
        fun initCipher() {
            cipherKey = 2072111799778215575L
        }

        // Decodes an obfuscated string char by char into out[0].
        private fun decode(s: String?, seed: Int, out: Array<Any?>) {
            // source starts as s and is replaced by its characters; a null s is never converted,
            // and the CharArray cast below then fails.
            var source: Any? = s
            val counter = decoderCounter + 37
            decoderToggle = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            if (s != null) {
                source = s.toCharArray()
                decoderToggle = (decoderCounter + 73) % 128
            }
            val chars = source as CharArray
            val state = XorState()
            state.seed = seed
            // mixed holds one Long per input character, so the output has exactly as many
            // characters as the input.
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // Each character is scrambled using the current state and then XORed with
                // cipherKey masked by a fixed constant. The loop ends only once state.index
                // reaches chars.size, so StateSteps.advance must move the index forward, and the
                // order of characters affects the output.
                mixed[index] = SecurityCheckerImpl.scrambleChar(chars[index], state, state) xor
                    (cipherKey xor 0x6ccfc9ec45e78241L)
                StateSteps.advance(state, state)
            }
            val result = CharArray(length)
            // The index is reset to 0 so that the second pass walks the same positions as the
            // first.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val next = decoderToggle + 49
                decoderCounter = next % 128
                if (next % 2 != 0) {
                    result[index] = mixed[index].toInt().toChar()
                    StateSteps.advance(state, state)
                    throw NullPointerException()
                }
                // toInt().toChar() keeps only the low 16 bits of each mixed value as the output
                // character.
                result[index] = mixed[index].toInt().toChar()
                StateSteps.advance(state, state)
            }
            // The result is handed back through out[0], which callers cast to String and intern.
            out[0] = String(result)
        }
    }
}
