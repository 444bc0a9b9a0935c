/*
 * Looks up one secure-settings value and turns it into a positive integer device parameter, with
 * the same structure as its sibling parameters. A single branch decodes the settings key, reads it
 * through Settings, and converts the text. Any null along the way ends in Failure with
 * NULL_OR_BLANK. The companion object holds the grid key and cipher table that decode depends on,
 * plus counters that every instance shares. initCipher runs in the init block before IDENTIFIER is
 * decoded, and that order is required because decode reads both fields.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import obfuscation.strings.DigraphState
import unnamed.BitMath

/**
 * The constructor takes the application only to build the default SecureSettings. Passing another
 * Settings swaps out the whole lookup.
 */
internal class TtsDefaultRate internal constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * The key is decoded fresh on every call rather than cached, so each call pays for one decode
     * and one settings lookup.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of AudioTrack.getMaxVolume() (1, 0 or -1) is added to 92 before the value is
        // narrowed to a byte. Because getMaxVolume reports a positive gain, shift is 93 in
        // practice.
        val shift = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 92).toByte()
        // length sizes the result array in decode, so this expression must not come out negative.
        val length = 16 - TextUtils.indexOf("", "", 0, 0)
        val os = arrayOfNulls<Any>(1)
        decode("", shift, length, os)
        val defaultPitchValue =
            settings.get((os[0] as String).intern())

        // The setting must be both present and convertible by toPositiveIntOrNull; if either check
        // fails, execution falls to the Failure at the end.
        if (defaultPitchValue != null) {
            val number = defaultPitchValue.toPositiveIntOrNull()
            if (number != null) {
                // Starting from resultCounter 1, resultToggle becomes 116, and then next is 2.
                // This method only reads resultCounter, so 2 stays even and value is returned.
                resultToggle = (resultCounter + 115) % 128
                val value = Success.IntValue(number.toInt())
                val next = resultCounter + 1
                resultToggle = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return value
            }
        }
        // A missing setting and unconvertible text share this single Failure reason.
        return Failure(Reason.NULL_OR_BLANK)
    }

    companion object {
        // Flow counters; they only steer branches.
        private var decoderCounter = 0
        private var decoderToggle = 1
        private var resultCounter = 1
        private var resultToggle = 0

        /**
         * cipherTable stays null and gridKey stays at zero until initCipher assigns them.
         */
        private var cipherTable: CharArray? = null
        private var gridKey = '\u0000'

        @JvmField
        val IDENTIFIER: String

        /**
         * initCipher has to come first because decode reads gridKey and cipherTable. IDENTIFIER is
         * decoded once here and shared by every instance.
         */
        init {
            initCipher()
            // KeyEvent.normalizeMetaState(0) returns 0, so shift is 58 when the identifier is
            // decoded.
            val shift = (58 - KeyEvent.normalizeMetaState(0)).toByte()
            val length = (ViewConfiguration.getTouchSlop() shr 8) + 4
            val os = arrayOfNulls<Any>(1)
            decode("", shift, length, os)
            IDENTIFIER = (os[0] as String).intern()
            resultToggle = (resultCounter + 111) % 128
        }

        /**
         * Each call resets gridKey and installs a new cipherTable array; decode calls made after a
         * reset use the new values.
         */
        @JvmStatic
        fun initCipher() {
            gridKey = '\ue6ef'
            cipherTable = charArrayOf()
        }

        // Decodes an obfuscated string pair by pair into out[0].
        private fun decode(s: String?, shift: Byte, length: Int, out: Array<Any?>) {
            // chars is null when s is null, and the chars!! accesses below then throw. The output
            // goes into out[0], which the caller reads and casts to String.
            val chars = s?.toCharArray()
            val state = DigraphState()
            val source = cipherTable
            val table: CharArray?
            if (source != null) {
                decoderCounter = (decoderToggle + 73) % 128
                val size = source.size
                val copy = CharArray(size)
                for (k in 0 until size) {
                    copy[k] = InitializeResult.Failure.transformChar(source[k])
                }
                table = copy
            } else {
                table = source
            }
            // width acts as the grid row length: a cell at row r and column c sits at index r *
            // width.code + c.
            val width = InitializeResult.Failure.transformChar(gridKey)
            val result = CharArray(length)
            val pairedLength: Int
            // For an odd length the final character is decoded alone by subtracting shift, and
            // only the first length - 1 characters go through pairing; length 7, for example,
            // leaves index 6 for this step.
            if (length % 2 != 0) {
                decoderCounter = (decoderToggle + 7) % 128
                pairedLength = length - 1
                result[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= pairedLength) {
                        break
                    }
                    val first = chars!![position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // Equal characters skip the grid lookup, and each one is simply shifted down
                    // by shift.
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        position++
                        result[position] = (second.code - shift).toChar()
                    } else {
                        // resolvePositions leaves the row and column fields in state, and its
                        // result is compared with the second column to pick one of three cases.
                        val column = TextAutoCaps.Companion.resolvePositions(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        // Shared column: shiftedIndex gives the first character's table index,
                        // while the second uses the row-major formula directly.
                        if (column == secondColumn) {
                            decoderCounter = (decoderToggle + 15) % 128
                            val firstIndex = GetExternalStorageState.Companion
                                .shiftedIndex(state, state, width, width, state, state, width, width, state, width, state)
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val outIndex = state.index
                            result[outIndex] = table!![firstIndex]
                            result[outIndex + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Shared row: both columns step forward by one through
                            // BitMath.addModulo with width as the bound, and the new columns are
                            // stored back into state.
                            if (firstRow == secondRow) {
                                decoderCounter = (decoderToggle + 39) % 128
                                val firstColumn = BitMath.addModulo(state.firstColumn, width, 1, width)
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = BitMath.addModulo(secondColumn, width, 1, width)
                                state.secondColumn = shiftedSecondColumn
                                val outIndex = state.index
                                result[outIndex] = table!![firstRow * width.code + firstColumn]
                                result[outIndex + 1] = table[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val outIndex = state.index
                                result[outIndex] = table!![firstRow * width.code + secondColumn]
                                result[outIndex + 1] = table[secondIndex]
                                decoderToggle = (decoderCounter + 121) % 128
                            }
                        }
                    }
                    // The step of two matches the pair size; without it the loop would re-read the
                    // same pair forever.
                    state.index += 2
                    decoderCounter = (decoderToggle + 91) % 128
                }
            }
            // Every character, whichever path produced it, is XORed with 0x359a as the final
            // transform.
            for (k in 0 until length) {
                result[k] = (result[k].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
