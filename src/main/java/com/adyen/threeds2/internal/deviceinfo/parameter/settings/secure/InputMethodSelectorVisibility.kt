/*
 * Looks up one secure-settings entry and returns its raw text as a device parameter result. The
 * companion's init block runs initDecoder first, so the table, key and flags are in place, then
 * calls the private decode routine to fill IDENTIFIER. getDeviceParameterResult calls decode again
 * on each call to get the settings key. A non-null value becomes a string success and a null one a
 * NULL_OR_BLANK failure. The step and state counters live in the companion, so every instance
 * shares them; they advance mod 128, and their parity picks branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.Color
import android.text.TextUtils

import atd.decoding.DecodeState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

/**
 * settings defaults to a SecureSettings over the given application, so passing another Settings
 * changes where values are read from without touching the decoding.
 */
class InputMethodSelectorVisibility(
    application: Application,
    private val settings: Settings = SecureSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The parity of step picks the offset handed to decode. After class load resultState is
        // 73, so the first call gives step 98, which is even and takes the second branch; a
        // non-null value then sets resultState to (98 + 21) % 128 = 119.
        val step = resultState + 25
        resultStep = step % 128
        val key = if (step % 2 != 0) {
            120 / TextUtils.getOffsetAfter("", 1)
        } else {
            TextUtils.getOffsetAfter("", 0) + 127
        }
        // decode returns nothing and writes its string into out[0], and the cast below expects
        // that slot to hold a String.
        val out = arrayOfNulls<Any>(1)
        decode(key, null, null, "", out)
        val value = settings.get((out[0] as String).intern())
        // Only a non-null value advances resultState; a null leaves it unchanged and goes straight
        // to the failure.
        if (value != null) {
            resultState = (resultStep + 21) % 128
            return DeviceParameterResult.Success.StringValue(value)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        /**
         * cipherStep and cipherState are rewritten inside decode's loops, and their parity chooses
         * which formula each character goes through.
         */
        private var cipherStep = 0
        private var cipherState = 1
        /**
         * decodeBytes is tested first, so while it is true decode reads only the bytes input;
         * decodeChars matters only when decodeBytes is false, selecting the chars input when true
         * and the codes array when false.
         */
        private var decodeChars = false
        private var keyOffset = 0
        private var resultStep = 0
        private var decodeBytes = false
        /**
         * Kept masked: decode copies it through unmaskChar on each call and indexes the copy,
         * never this array.
         */
        private var alphabet: CharArray? = null
        private var resultState = 0

        init {
            resultState = 1
            // Must run before the decode below, which reads the alphabet, keyOffset and both flags
            // that initDecoder sets.
            initDecoder()
            val out = arrayOfNulls<Any>(1)
            // Color.blue(0) is 0, so decode gets offset 127 here.
            decode(Color.blue(0) + 127, null, null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            resultState = (resultStep + 73) % 128
        }

        // Sets up the lookup table and key used by decode.
        @JvmStatic
        fun initDecoder() {
            keyOffset = -864192783
            decodeChars = true
            decodeBytes = true
            alphabet = charArrayOf()
        }

        // Decodes an obfuscated string from bytes, codes or chars into out[0].
        private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
            val byteInput = bytes?.toByteArray(charset(""))
            var charInput: CharArray? = null
            if (chars != null) {
                cipherState = (cipherStep + 73) % 128
                charInput = chars.toCharArray()
                cipherState = (cipherStep + 121) % 128
            }
            val state = DecodeState()
            val sourceTable = alphabet
            var table = sourceTable
            if (sourceTable != null) {
                val length = sourceTable.size
                val unmasked = CharArray(length)
                var index = 0
                while (index < length) {
                    val tick = cipherState + 73
                    cipherStep = tick % 128
                    if (tick % 2 != 0) {
                        unmasked[index] = IsEnhancedPowerReportingSupported.Companion.unmaskChar(sourceTable[index])
                        continue
                    }
                    unmasked[index] = IsEnhancedPowerReportingSupported.Companion.unmaskChar(sourceTable[index])
                    index++
                }
                table = unmasked
            }
            // shift is derived from keyOffset on each call and subtracted from the char code of
            // every table entry that is looked up.
            val shift = ChallengeResult.Completed.unmaskOffset(keyOffset)
            if (decodeBytes) {
                val input = byteInput!!
                state.length = input.size
                val result = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    var length = state.length
                    if (position >= length) {
                        break
                    }
                    val tick = cipherState + 93
                    cipherStep = tick % 128
                    if (tick % 2 != 0) {
                        result[position] = (table!![input[length + position].toInt() shl offset].code shl shift).toChar()
                    } else {
                        // length is decremented before indexing, so position p reads input[length
                        // - 1 - p]: with 3 bytes, p 0 reads input[2] and p 2 reads input[0],
                        // reversing the input; the byte plus offset then indexes the table.
                        length--
                        result[position] = (table!![input[length - position] + offset].code - shift).toChar()
                    }
                    // The loop ends only once advanceCursor has moved state.position to at least
                    // state.length.
                    advanceCursor(state, state)
                }
                out[0] = String(result)
                return
            }
            // Reached only when decodeBytes is false, and the codes array must then be non-null.
            if (!decodeChars) {
                val input = codes!!
                state.length = input.size
                val result = CharArray(state.length)
                state.position = 0
                while (true) {
                    var position = state.position
                    var length = state.length
                    if (position >= length) {
                        break
                    }
                    length--
                    result[position] = (table!![input[length - position] - offset].code - shift).toChar()
                    position++
                    state.position = position
                }
                val decoded = String(result)
                cipherState = (cipherStep + 107) % 128
                out[0] = decoded
                return
            }
            val input = charInput!!
            state.length = input.size
            val result = CharArray(state.length)
            state.position = 0
            while (true) {
                val position = state.position
                var length = state.length
                if (position >= length) {
                    break
                }
                length--
                result[position] = (table!![input[length - position].code - offset].code - shift).toChar()
                advanceCursor(state, state)
            }
            out[0] = String(result)
        }
    }
}
