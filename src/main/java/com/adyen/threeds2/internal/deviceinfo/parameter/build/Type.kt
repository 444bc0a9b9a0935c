/*
 * Reports the Build.TYPE string as a device parameter and builds its IDENTIFIER by decoding a
 * slice of a companion char table. The companion init block sits above IDENTIFIER, so the table is
 * filled before decode reads it. Kotlin runs companion initializers in textual order, and a null
 * table would make the arraycopy throw. decode runs a fixed pipeline on a fresh array: unmask,
 * chain by flag, rotate, reverse, then shift down.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import atd.b.IndexCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

class Type : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue =
        DeviceParameterResult.Success.StringValue(Build.TYPE)

    companion object {

        // decode reads this table on every call but unmasks into a new array, so the stored chars
        // are never modified.
        private var decodeTable: CharArray? = null

        init {
            initDecodeTable()
        }

        @JvmField
        val IDENTIFIER: String = decode(intArrayOf(0, 4, 6, 0), true, "\u0000\u0001\u0001\u0001").intern()

        @JvmStatic
        fun initDecodeTable() {
            decodeTable = charArrayOf('\u76fe', '\u76dd', '\u76d9', '\u76df')
        }

        // Takes a slice of the table, chains each char with the previous one, then rotates,
        // optionally reverses and finally shifts every char down.
        private fun decode(params: IntArray, reverse: Boolean, flags: String?): String {
            // ISO_8859_1 turns each char below 256 into exactly one byte, so flagBytes[i] lines up
            // with chars[i]; flags must hold at least count chars.
            val flagBytes = flags?.toByteArray(Charsets.ISO_8859_1)
            val cursor = IndexCursor()
            val offset = params[0]
            val count = params[1]
            val shift = params[2]
            val rotation = params[3]

            var source = decodeTable
            if (source != null) {
                val length = source.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    unmasked[i] = SimOperatorName.unmaskChar(source[i])
                }
                source = unmasked
            }
            var chars = CharArray(count)
            // offset + count must lie within the table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(source, offset, chars, 0, count)

            if (flagBytes != null) {
                val chained = CharArray(count)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < count) {
                    val i = cursor.index
                    // Only a flag byte equal to 1 selects chainFlagged; any other value falls back
                    // to chainPlain.
                    if (flagBytes[i].toInt() == 1) {
                        chained[i] = JsonWebKeyPair.chainFlagged(chars[i], previous)
                    } else {
                        chained[i] = Latitude.chainPlain(chars[i], previous)
                    }
                    // previous carries the chained output, not the raw input char, into the next
                    // step, and it starts at zero for the first char.
                    previous = chained[cursor.index]
                    GroupIdentifierLevelOne.advanceCursor(cursor, cursor)
                }
                chars = chained
            }

            // The rotation moves the first rotation chars to the end: with count 4 and rotation 1,
            // split is 3 and [a,b,c,d] becomes [b,c,d,a].
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }

            if (reverse) {
                val reversed = CharArray(count)
                cursor.index = 0
                while (cursor.index < count) {
                    val i = cursor.index
                    reversed[i] = chars[count - i - 1]
                    cursor.index = i + 1
                }
                chars = reversed
            }

            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < count) {
                    val i = cursor.index
                    // Char minus Int wraps within 16 bits, so a char smaller than the shift ends
                    // up near the top of the char range.
                    chars[i] = chars[i] - params[2]
                    cursor.index = i + 1
                }
            }

            return String(chars)
        }
    }
}
