/*
 * Reads one system setting as a string device parameter and keeps it only if it passes a check
 * against a pattern that is also built by decode. decode works on chars in pairs against a grid
 * taken from the unmasked alphabet, whose width is the unmasked gridWidth. It then xors every char
 * with a fixed mask. The static initializer calls initAlphabet before decoding IDENTIFIER, because
 * decode reads both alphabet and gridWidth. A missing value, or one that fails the pattern check,
 * ends in a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.PairCursor
import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import kotlin.text.Regex
import unnamed.BitMath

class EndButtonBehaviour(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            lookupParity = (lookupCounter + 111) % 128
            val shift = (ExpandableListView.getPackedPositionGroup(0L) + 115).toByte()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // length is 18 minus the sign of the packed child position: 17, 18 or 19.
            val length = 18 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            var value: String? = settings.get(decode("", shift, length).intern())
            if (value != null) {
                // A value that fails the check is cleared to null, so it ends in the same failure
                // as a missing setting.
                if (!matchesPattern(value)) {
                    value = null
                }
                if (value != null) {
                    lookupParity = (lookupCounter + 59) % 128
                    return DeviceParameterResult.Success.StringValue(value)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    private fun matchesPattern(value: String): Boolean {
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int, so adding 16777253 gives
        // a shift of 37.
        val shift = (Color.rgb(0, 0, 0) + 16777253).toByte()
        // Shifting the maximum drawing cache size right by 24 adds 0 for any size below 2^24,
        // giving a length of 6.
        val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 6
        val pattern = decode("", shift, length).intern()
        // The pattern is compiled again on every call; the Boolean from c alone decides whether
        // the value is kept.
        val matches = Regex(pattern).c(value)
        lookupCounter = (lookupParity + 49) % 128
        return matches
    }

    companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        private var gridWidth = '\u0000'
        private var alphabet: CharArray? = null
        private var lookupCounter = 0
        private var lookupParity = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initAlphabet()
            val shift = (97 - TextUtils.getOffsetAfter("", 0)).toByte()
            // Stays 4 for any scroll bar size below 256.
            val length = (ViewConfiguration.getScrollBarSize() shr 8) + 4
            IDENTIFIER = decode("", shift, length).intern()
            val step = lookupCounter + 65
            lookupParity = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initAlphabet() {
            // Both values are stored masked; decode unmasks gridWidth with
            // InitializeResult.Failure.unmask before using it as the grid width.
            gridWidth = '\ue6ee'
            alphabet = charArrayOf()
        }

        /**
         * Decodes an obfuscated string pair by pair against a grid built from the unmasked
         * alphabet, then xors every char with a fixed mask.
         */
        private fun decode(text: String?, shift: Byte, length: Int): String {
            decodeCounter = (decodeParity + 59) % 128
            val source = text?.toCharArray()
            val cursor = PairCursor()
            // The unmasked grid goes into a new array, so alphabet stays masked; a null alphabet
            // leaves table null, and any grid lookup below then fails on !!.
            val masked = alphabet
            val table: CharArray?
            if (masked != null) {
                val size = masked.size
                table = CharArray(size)
                for (i in 0 until size) {
                    table[i] = InitializeResult.Failure.unmask(masked[i])
                }
            } else {
                table = masked
            }
            val width = InitializeResult.Failure.unmask(gridWidth)
            val decoded = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one trailing char with no partner; only the shift is subtracted
            // from it. With length 5 and shift 37, decoded[4] is source[4] minus 37, and the loop
            // handles slots 0 to 3.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (source!![pairedLength].code - shift).toChar()
                decodeParity = (decodeCounter + 51) % 128
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                cursor.index = 0
                while (cursor.index < pairedLength) {
                    val index = cursor.index
                    val step = decodeCounter + 75
                    decodeParity = step % 128
                    cursor.first = source!![index]
                    cursor.second = if (step % 2 == 0) source[index] else source[index + 1]
                    // A pair of identical chars skips the grid, and each char just has the shift
                    // subtracted.
                    if (cursor.first == cursor.second) {
                        decoded[index] = (cursor.first.code - shift).toChar()
                        decoded[index + 1] = (cursor.second.code - shift).toChar()
                    } else {
                        val column = TextAutoCaps.Companion.locatePair(
                            cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor, cursor, width, cursor
                        )
                        val secondColumn = cursor.secondColumn
                        // locatePair returns a column that is compared with cursor.secondColumn;
                        // when they match, the two chars share a column, and the first index comes
                        // from columnShiftIndex.
                        if (column == secondColumn) {
                            decodeParity = (decodeCounter + 29) % 128
                            val firstIndex = GetExternalStorageState.Companion.columnShiftIndex(
                                cursor, cursor, width, width, cursor, cursor, width, width, cursor, width, cursor
                            )
                            // Grid cells are stored row by row: with width 5, row 2 and column 3
                            // give index 13.
                            val secondIndex = cursor.secondRow * width.code + cursor.secondColumn
                            val at = cursor.index
                            decoded[at] = table!![firstIndex]
                            decoded[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = cursor.firstRow
                            val secondRow = cursor.secondRow
                            // When both chars share a row, each column goes through
                            // BitMath.wrapShift with the grid width before it is looked up in that
                            // row.
                            if (firstRow == secondRow) {
                                cursor.firstColumn = BitMath.wrapShift(cursor.firstColumn, width.code, 1, width.code)
                                val shiftedFirstColumn = cursor.firstColumn
                                cursor.secondColumn = BitMath.wrapShift(secondColumn, width.code, 1, width.code)
                                val shiftedSecondColumn = cursor.secondColumn
                                val at = cursor.index
                                decoded[at] = table!![firstRow * width.code + shiftedFirstColumn]
                                decoded[at + 1] = table[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                val secondIndex = secondRow * width.code + cursor.firstColumn
                                val at = cursor.index
                                decoded[at] = table!![firstRow * width.code + secondColumn]
                                decoded[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Moves on by a whole pair, so pairedLength must be even.
                    cursor.index += 2
                }
            }
            // The xor covers every slot, including the trailing odd char. For example, 0x0041 xor
            // 0x359a is 0x35DB, and xoring with the same mask again gives 0x0041 back.
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            return String(decoded)
        }
    }
}
