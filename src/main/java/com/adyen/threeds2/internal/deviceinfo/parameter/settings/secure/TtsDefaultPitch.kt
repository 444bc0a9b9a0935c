/*
 * Reads one secure-settings entry through the injected Settings and reports it as a positive
 * integer device parameter. The settings key and the public IDENTIFIER are both built at run time
 * by the private decode routine. decode reads the grid key and cipher table that initCipher stores
 * in the companion object, so initCipher has to run before any decode call, as the init block
 * ensures. The companion counters are shared by every instance and only pick which of two branches
 * runs. The result is Success.IntValue when the stored text converts, and Failure with
 * NULL_OR_BLANK otherwise.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.view.View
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
 * settings defaults to a SecureSettings built from the application, and a different Settings can
 * be passed in to control what the key lookup returns.
 */
internal class TtsDefaultPitch internal constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * Both branches decode a key with different shift and length arguments and then look it up
     * with settings.get; the parity of resultCounter + 103 picks the branch. Right after the init
     * block resultCounter is 0, so counter is 103, which is odd: the second branch runs and
     * resultToggle becomes 103.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val counter = resultCounter + 103
        resultToggle = counter % 128
        val defaultPitchValue: String? = if (counter % 2 == 0) {
            // View.getDefaultSize(0, 0) returns 0 under an unspecified measure spec, so shift
            // comes out as 0 in this branch.
            val shift = (View.getDefaultSize(0, 0) * 84).toByte()
            val length = ViewConfiguration.getScrollBarSize() / 126 + 103
            val os = arrayOfNulls<Any>(1)
            decode("", shift, length, os)
            // The decoded key is interned before the lookup, and a null value from settings.get
            // falls through to the Failure result below.
            settings.get((os[0] as String).intern())
        } else {
            val shift = (35 - View.getDefaultSize(0, 0)).toByte()
            val length = (ViewConfiguration.getScrollBarSize() shr 8) + 17
            val os = arrayOfNulls<Any>(1)
            decode("", shift, length, os)
            settings.get((os[0] as String).intern())
        }

        // This block advances resultCounter from resultToggle. Continuing the example above, 103 +
        // 111 = 214, so resultCounter becomes 86, and because 214 is even the inner branch is
        // skipped.
        if (defaultPitchValue != null) {
            val next = resultToggle + 111
            resultCounter = next % 128
            if (next % 2 != 0) {
                defaultPitchValue.toPositiveIntOrNull()
                throw NullPointerException()
            }
        }

        // A null setting and a null from toPositiveIntOrNull both end in Failure(NULL_OR_BLANK).
        // Otherwise the converted number is narrowed with toInt into Success.IntValue.
        return defaultPitchValue?.toPositiveIntOrNull()
            ?.let { Success.IntValue(it.toInt()) }
            ?: Failure(Reason.NULL_OR_BLANK)
    }

    /**
     * Everything here is static, so the counters, the grid key and the cipher table are shared by
     * all instances and by every decode call.
     */
    companion object {
        // Flow counters; they only steer branches.
        private var decoderCounter = 0
        private var decoderToggle = 1
        private var resultCounter = 0
        private var resultToggle = 0

        /**
         * gridKey and cipherTable hold raw values that decode maps through
         * InitializeResult.Failure.transformChar before using them, and they stay at their empty
         * defaults until initCipher runs.
         */
        private var gridKey = '\u0000'
        private var cipherTable: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        /**
         * Order matters here: initCipher fills gridKey and cipherTable before decode reads them,
         * and IDENTIFIER is a val, so it must be assigned exactly once in this block.
         */
        init {
            resultToggle = 1
            initCipher()
            val shift = (View.combineMeasuredStates(0, 0) + 69).toByte()
            val length = 4 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val os = arrayOfNulls<Any>(1)
            decode("", shift, length, os)
            IDENTIFIER = (os[0] as String).intern()
            resultToggle = (resultCounter + 19) % 128
        }

        @JvmStatic
        fun initCipher() {
            gridKey = '\ue6ef'
            cipherTable = charArrayOf()
        }

        // Decodes an obfuscated string pair by pair into out[0].
        private fun decode(s: String?, shift: Byte, length: Int, out: Array<Any?>) {
            // A null s leaves chars null, and any later chars!! access throws. The decoded text is
            // handed back through out[0], not returned.
            val chars = s?.toCharArray()
            val state = DigraphState()
            val source = cipherTable
            val table: CharArray?
            if (source != null) {
                val size = source.size
                val copy = CharArray(size)
                for (k in 0 until size) {
                    decoderCounter = (decoderToggle + 89) % 128
                    copy[k] = InitializeResult.Failure.transformChar(source[k])
                }
                table = copy
            } else {
                table = source
            }
            // width is the transformed grid key used as a character code. Table positions are
            // row-major, computed as row * width.code + column.
            val width = InitializeResult.Failure.transformChar(gridKey)
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length the last character has no partner, so it is decoded alone by
            // subtracting shift, and pairing covers only the first length - 1 characters. For
            // length 5, index 4 is handled here and the pairs 0–1 and 2–3 are handled in the loop
            // below.
            if (length % 2 != 0) {
                decoderToggle = (decoderCounter + 13) % 128
                pairedLength = length - 1
                result[pairedLength] = (chars!![pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                decoderToggle = (decoderCounter + 121) % 128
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
                    // Two equal characters are not looked up as a pair; each one is decoded by
                    // subtracting shift, the same way as an odd trailing character.
                    if (first == second) {
                        decoderToggle = (decoderCounter + 51) % 128
                        result[position] = (first.code - shift).toChar()
                        position++
                        result[position] = (second.code - shift).toChar()
                    } else {
                        // The returned column is compared with state.secondColumn to choose the
                        // case, and the row and column fields read below are those left in state
                        // after this call.
                        val column = TextAutoCaps.Companion.resolvePositions(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        // Same column: the first table index comes from shiftedIndex, and the
                        // second is the plain row-major position of the second character.
                        if (column == secondColumn) {
                            decoderToggle = (decoderCounter + 63) % 128
                            val firstIndex = GetExternalStorageState.Companion
                                .shiftedIndex(state, state, width, width, state, state, width, width, state, width, state)
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val outIndex = state.index
                            result[outIndex] = table!![firstIndex]
                            result[outIndex + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one step through BitMath.addModulo with
                            // width as the bound. The moved columns are written back into state
                            // before they index the table.
                            if (firstRow == secondRow) {
                                val firstColumn = BitMath.addModulo(state.firstColumn, width, 1, width)
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = BitMath.addModulo(secondColumn, width, 1, width)
                                state.secondColumn = shiftedSecondColumn
                                val outIndex = state.index
                                result[outIndex] = table!![firstRow * width.code + firstColumn]
                                result[outIndex + 1] = table[secondRow * width.code + shiftedSecondColumn]
                                decoderToggle = (decoderCounter + 115) % 128
                            } else {
                                // Different row and column: each output character keeps its own
                                // row and takes the other character's column.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val outIndex = state.index
                                result[outIndex] = table!![firstRow * width.code + secondColumn]
                                result[outIndex + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The index advances by two because each step consumes one pair.
                    state.index += 2
                }
            }
            // Every output character, including those from the shift-only paths, is XORed with
            // 0x359a last, so this mask applies after both the grid step and the shift step.
            for (k in 0 until length) {
                result[k] = (result[k].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
