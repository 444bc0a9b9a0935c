/*
 * Reads one system setting through the injected Settings and turns it into a device parameter
 * result. The setting key is built at call time by the companion's decode routine, which fills a
 * one-element array instead of returning a value. The stored string is parsed with
 * toPositiveIntOrNull, and only values up to 255 become an IntValue success. Every other outcome
 * gives a NULL_OR_BLANK failure. The companion holds mutable state shared by all instances (the
 * key table, its width and the counters), and initKeys must set it before decode runs, which the
 * init block does as its first step.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import atd.cipher.PairCipherState
import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import unnamed.BitMath

/**
 * A different Settings can be passed in place of the SystemSettings default, which is built from
 * the application.
 */
internal class ScreenBrightness(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Both decode arguments come from runtime platform calls: length is how many chars decode
        // produces, and offset is subtracted from chars that are not handled through the table.
        val offset = (91 - AndroidCharacter.getMirror('0').code).toByte()
        val length = 17 - (ViewConfiguration.getScrollBarSize() shr 8)
        val out = arrayOfNulls<Any>(1)
        decode("", offset, length, out)
        // The decoded key is interned and used as the lookup key; a null setting skips straight to
        // the failure result.
        val screenBrightness: String? = settings[(out[0] as String).intern()]
        if (screenBrightness != null) {
            val tick = resultCounter + 103
            resultParity = tick % 128
            if (tick % 2 == 0) {
                screenBrightness.toPositiveIntOrNull()
                throw NullPointerException()
            }
            val screenBrightnessAsInt: Int? = screenBrightness.toPositiveIntOrNull()
            if (screenBrightnessAsInt != null) {
                var accepted: Int? = null
                // Only 0 to 255 is accepted, so a stored "300" fails while "128" returns
                // IntValue(128).
                if (screenBrightnessAsInt <= 255) {
                    val counter = resultCounter
                    resultParity = (counter + 7) % 128
                    resultParity = (counter + 75) % 128
                    accepted = screenBrightnessAsInt
                }
                if (accepted != null) {
                    return DeviceParameterResult.Success.IntValue(accepted)
                }
            }
        }
        // A missing setting, an unparsable value and an out-of-range value all report the same
        // NULL_OR_BLANK reason.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        /**
         * Stays null until initKeys runs; decode checks for null before unmasking it.
         */
        private var keyTable: CharArray? = null
        private var resultCounter = 0
        /**
         * Holds the table's row width in masked form; decode unmasks it and uses it as the grid
         * width.
         */
        private var tableWidth = '\u0000'
        private var resultParity = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys has to come first because decode reads keyTable and tableWidth.
         */
        init {
            initKeys()
            val offset = (Color.green(0) + 52).toByte()
            val length = 4 - (ViewConfiguration.getScrollBarSize() shr 8)
            val out = arrayOfNulls<Any>(1)
            decode("", offset, length, out)
            IDENTIFIER = (out[0] as String).intern()
            resultParity = (resultCounter + 97) % 128
        }

        @JvmStatic
        fun initKeys() {
            tableWidth = '\ue6ef'
            keyTable = charArrayOf()
        }

        // Decodes an obfuscated string with a pair-substitution table and stores it in out[0].
        private fun decode(encoded: String, offset: Byte, length: Int, out: Array<Any?>) {
            val seed = decodeParity + 95
            decodeCounter = seed % 128
            if (seed % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            val state = PairCipherState()
            // The table is unmasked char by char with unmaskChar into a new array, so keyTable
            // itself stays masked; both size branches do the same thing.
            val table = keyTable
            val plainTable: CharArray?
            if (table != null) {
                val step = decodeCounter + 1
                decodeParity = step % 128
                val size: Int
                val plain: CharArray
                if (step % 2 == 0) {
                    size = table.size
                    plain = CharArray(size)
                } else {
                    size = table.size
                    plain = CharArray(size)
                }
                for (k in 0 until size) {
                    plain[k] = InitializeResult.Failure.unmaskChar(table[k])
                }
                plainTable = plain
            } else {
                plainTable = table
            }
            // Table entries are addressed as row * width + column.
            val width = InitializeResult.Failure.unmaskChar(tableWidth).code
            val result = CharArray(length)
            val pairEnd: Int
            // With an odd length the last char is decoded on its own by subtracting offset, and
            // pairs cover the rest; for length 5, pairEnd is 4, pairs start at 0 and 2, and index
            // 4 is handled alone.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars[pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                state.index = 0
                while (true) {
                    var pos = state.index
                    if (pos >= pairEnd) {
                        break
                    }
                    var tick = (decodeCounter + 11) % 128
                    decodeParity = tick
                    val c = chars[pos]
                    state.first = c
                    val c1 = chars[pos + 1]
                    state.second = c1
                    if (c == c1) {
                        tick += 59
                        decodeCounter = tick % 128
                        if (tick % 2 != 0) {
                            result[pos] = (c.code shr offset.toInt()).toChar()
                            result[pos] = (c1.code ushr offset.toInt()).toChar()
                        } else {
                            // When both chars of a pair are equal, each one only has offset
                            // subtracted; the local pos++ does not move state.index.
                            result[pos] = (c.code - offset).toChar()
                            pos++
                            result[pos] = (c1.code - offset).toChar()
                        }
                    } else {
                        // locatePair receives the state and width, and its result compared with
                        // state.secondColumn picks which pair rule is applied.
                        val located = TextAutoCaps.Companion.locatePair(
                            state, state, width, state, state, width, state, state, width, state, state, width, state
                        )
                        val secondColumn = state.secondColumn
                        if (located == secondColumn) {
                            decodeParity = (decodeCounter + 93) % 128
                            // In this case the first char comes from the index that pairIndex
                            // computes, and the second from its own row and column.
                            val firstIndex = GetExternalStorageState.Companion.pairIndex(
                                state, state, width, width, state, state, width, width, state, width, state
                            )
                            val secondIndex = state.secondRow * width + state.secondColumn
                            val at = state.index
                            result[at] = plainTable!![firstIndex]
                            result[at + 1] = plainTable[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each column is passed through
                            // BitMath.wrapAdd with the width and 1 and stored back in state before
                            // the table lookups.
                            if (firstRow == secondRow) {
                                state.firstColumn = BitMath.wrapAdd(state.firstColumn, width, 1, width)
                                val firstColumn = state.firstColumn
                                state.secondColumn = BitMath.wrapAdd(secondColumn, width, 1, width)
                                val nextSecondColumn = state.secondColumn
                                val at = state.index
                                result[at] = plainTable!![firstRow * width + firstColumn]
                                result[at + 1] = plainTable[secondRow * width + nextSecondColumn]
                            } else {
                                // When rows and columns both differ, the columns are swapped; for
                                // width 6, a first char at (1,3) and a second at (4,0) read
                                // indices 1*6+0 = 6 and 4*6+3 = 27.
                                val secondIndex = secondRow * width + state.firstColumn
                                val at = state.index
                                result[at] = plainTable!![firstRow * width + secondColumn]
                                result[at + 1] = plainTable[secondIndex]
                            }
                        }
                    }
                    // Every branch consumes exactly two input chars.
                    state.index += 2
                }
            }
            // A final XOR with 0x359a runs over every output char, including a lone last char.
            for (k in 0 until length) {
                result[k] = (result[k].code xor 0x359a).toChar()
            }
            // The caller casts out[0] to String and interns it.
            out[0] = String(result)
        }
    }
}
