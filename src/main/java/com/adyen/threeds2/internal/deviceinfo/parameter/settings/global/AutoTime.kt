/*
 * Reports whether the date and time are set from the network, as a boolean device parameter read
 * from Global Settings. Each call decodes the settings key, looks it up through the injected
 * Settings and parses it with toBooleanOrNull, failing with NULL_OR_BLANK when the key is absent
 * or the text is not a boolean. The key and IDENTIFIER come from the companion's decode, which
 * substitutes char pairs through a square table and then removes a xor mask. That table and its
 * width are stored masked and set by initCipherTables, so the companion init calls it before its
 * first decode. Seed and branch counters in the companion are static and shared by all instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.PointF
import android.text.TextUtils
import android.view.ViewConfiguration

import decoding.state.PairDecoderState

import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.microsoft.clarity.K2.a

import unnamed.BitMath

/**
 * Boolean Global Settings key indicating whether the device attempts to set the date and time using
 * network-provided values.
 */
 internal class AutoTime(
    application: Application,
    private val settings: Settings = GlobalSettings(application),
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            resultBranch = (resultSeed + 79) % 128
            // indexOf finds no '0' in an empty string, so offset is 78 - (-1) = 79.
            val offset = (78 - TextUtils.indexOf("", '0')).toByte()
            val distance = PointF.length(0.0f, 0.0f)
            // The length of the zero vector is 0, so length is 9 - 0 = 9.
            val length = 9 - (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1)
            val result = arrayOfNulls<Any>(1)
            decode("", offset, length, result)
            val value = settings[(result[0] as String).intern()]
            if (value != null) {
                val step = resultSeed + 113
                resultBranch = step % 128
                if (step % 2 != 0) {
                    value.toBooleanOrNull()
                    throw NullPointerException()
                }
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    return a.p(flag)
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // resultSeed is derived from resultBranch here, which changes the step seen by the
            // next call.
            resultSeed = (resultBranch + 55) % 128
            return failure
        }

    companion object {
        private var decoderBranch = 0
        private var decoderSeed = 1
        private var resultSeed = 1
        /**
         * Both values stay masked in storage; decode unmasks a fresh copy each time with
         * unmaskChar.
         */
        private var maskedCharTable: CharArray? = null
        private var maskedGridWidth = '\u0000'
        private var resultBranch = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherTables()
            // A fading edge length below 65536 shifts to 0, giving offset 10.
            val offset = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 10).toByte()
            // getOffsetBefore at offset 0 returns 0, so length is 4.
            val length = TextUtils.getOffsetBefore("", 0) + 4
            val result = arrayOfNulls<Any>(1)
            decode("", offset, length, result)
            IDENTIFIER = (result[0] as String).intern()
            // With resultSeed at 1, step is 84, so resultBranch becomes 84 and the even step skips
            // the branch below.
            val step = resultSeed + 83
            resultBranch = step % 128
            if (step % 2 != 0) {
                61 / 0
            }
        }

        /**
         * Decodes an obfuscated string literal into the first slot of [result] by substituting
         * char pairs through a square char table and removing the final xor mask.
         */
        private fun decode(text: String?, offset: Byte, length: Int, result: Array<Any?>) {
            val chars: CharArray?
            if (text != null) {
                decoderBranch = (decoderSeed + 15) % 128
                chars = text.toCharArray()
            } else {
                chars = null
            }
            val state = PairDecoderState()
            // The unmasked table is a new array, so maskedCharTable itself is never changed; a
            // null table stays null.
            val maskedTable = maskedCharTable
            val table: CharArray?
            if (maskedTable != null) {
                val step = decoderBranch + 115
                decoderSeed = step % 128
                val size: Int
                if (step % 2 == 0) {
                    size = maskedTable.size
                    table = CharArray(size)
                } else {
                    size = maskedTable.size
                    table = CharArray(size)
                }
                for (position in 0 until size) {
                    table[position] = InitializeResult.Failure.unmaskChar(maskedTable[position])
                }
            } else {
                table = maskedTable
            }
            // width is the side of the square table, so a cell at row r and column c sits at index
            // r * width + c.
            val width = InitializeResult.Failure.unmaskChar(maskedGridWidth)
            val output = CharArray(length)
            val pairEnd: Int
            // An odd length leaves the last char without a partner; e.g. length 9 gives pairEnd 8,
            // char 8 is only lowered by offset, and pairs cover chars 0 to 7.
            if (length % 2 != 0) {
                pairEnd = length - 1
                output[pairEnd] = chars!![pairEnd] - offset.toInt()
            } else {
                pairEnd = length
            }
            // Pair substitution needs at least one full pair.
            if (pairEnd > 1) {
                val step = decoderSeed + 123
                decoderBranch = step % 128
                val branch = decoderBranch
                if (step % 2 != 0) {
                    state.index = 1
                } else {
                    state.index = 0
                }
                decoderSeed = (branch + 1) % 128
                while (true) {
                    var position = state.index
                    if (position >= pairEnd) {
                        break
                    }
                    val first = chars!![position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // Two equal chars skip the table and are each lowered by offset.
                    if (first == second) {
                        output[position] = first - offset.toInt()
                        position++
                        output[position] = second - offset.toInt()
                    } else {
                        // locatePair fills the rows and columns in state; its result is compared
                        // with secondColumn to choose the same-column case.
                        val located = TextAutoCaps.Companion.locatePair(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        // In the same-column case the first index comes from sameColumnIndex and
                        // the second is read straight from secondRow and secondColumn.
                        if (located == secondColumn) {
                            val firstIndex = GetExternalStorageState.Companion.sameColumnIndex(
                                state, state, width, width, state, state, width, width, state, width, state
                            )
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val at = state.index
                            output[at] = table!![firstIndex]
                            output[at + 1] = table[secondIndex]
                            decoderBranch = (decoderSeed + 77) % 128
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // In the same-row case both columns go through BitMath.wrapAround with
                            // step 1 and the grid width before lookup.
                            if (firstRow == secondRow) {
                                decoderSeed = (decoderBranch + 51) % 128
                                val firstColumn = BitMath.wrapAround(state.firstColumn, width, 1, width)
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = BitMath.wrapAround(secondColumn, width, 1, width)
                                state.secondColumn = shiftedSecondColumn
                                val at = state.index
                                output[at] = table!![firstRow * width.code + firstColumn]
                                output[at + 1] = table[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val at = state.index
                                output[at] = table!![firstRow * width.code + secondColumn]
                                output[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Each pass consumes one pair.
                    state.index += 2
                }
            }
            // The xor mask is removed from every char, including an odd trailing one.
            for (position in 0 until length) {
                output[position] = (output[position].code xor 0x359a).toChar()
            }
            result[0] = String(output)
        }

        @JvmStatic
        fun initCipherTables() {
            // The companion init calls this before decoding IDENTIFIER, so the table and width are
            // set before any decode reads them.
            maskedGridWidth = '\ue6ef'
            maskedCharTable = charArrayOf()
        }
    }
}
