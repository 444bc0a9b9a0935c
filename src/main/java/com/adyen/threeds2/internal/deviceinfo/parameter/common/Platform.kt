/*
 * Supplies the platform value as a decoded constant string. The companion's init block sets four
 * key chars through initKeyChars, then decodes IDENTIFIER. getDeviceParameterResult decodes a new
 * string on each call rather than caching one. decrypt processes its input two chars at a time, in
 * 16 rounds that mix each half with the other half, a running sum and the key chars through
 * scramble.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.PairCursor
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.scramble

/**
 * Device platform of the user's device.
 */
internal class Platform : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
            stateCounterNext = (stateCounter + 33) % 128
            // compareTo returns -1, 0 or 1, so the kept length is 6, 7 or 8 characters.
            val length = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 7
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            val value = DeviceParameterResult.Success.StringValue((out[0] as String).intern())
            val tick = stateCounterNext + 31
            stateCounter = tick % 128
            if (tick % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

    companion object {
        private var decodeCounter = 0
        private var decodeCounterNext = 1
        private var secondKeyChar = '\u0000'
        private var firstKeyChar = '\u0000'
        private var thirdKeyChar = '\u0000'
        private var stateCounter = 0
        private var fourthKeyChar = '\u0000'
        private var stateCounterNext = 0

        @JvmField
        val IDENTIFIER: String

        init {
            stateCounterNext = 1
            // Must precede decrypt so the key chars are set.
            initKeyChars()
            val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 4
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            IDENTIFIER = (out[0] as String).intern()
            stateCounterNext = (stateCounter + 11) % 128
        }

        // Decodes an encoded string constant and stores it in out[0].
        private fun decrypt(encoded: String?, length: Int, out: Array<Any?>) {
            val source: CharArray?
            if (encoded != null) {
                decodeCounter = (decodeCounterNext + 115) % 128
                source = encoded.toCharArray()
            } else {
                source = null
            }
            // A null input makes this !! throw NullPointerException.
            val chars = source!!
            val cursor = PairCursor()
            // Each step reads chars at position and position + 1, so an odd-length input would
            // read past the end and throw ArrayIndexOutOfBoundsException.
            val result = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            while (true) {
                var position = cursor.position
                if (position >= chars.size) {
                    break
                }
                pair[0] = chars[position]
                position++
                pair[1] = chars[position]
                // sum falls by 40503 in each of the 16 rounds: 58224 - 16 * 40503 = -589824 after
                // the last round. The Int arithmetic simply goes negative.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = pair[1]
                    val first = pair[0]
                    // The second char is updated from the first, then the first from the new
                    // second. Each key term is first << 4 plus a key char XORed with a long
                    // constant and truncated to a char.
                    val mixedSecond = scramble(second,
                        (first.code + sum) xor ((first.code shl 4) +
                                (firstKeyChar.code.toLong() xor -0x4ff07ac7ff3d2145L).toInt().toChar().code),
                        first.code ushr 5, secondKeyChar)
                    pair[1] = mixedSecond
                    pair[0] = scramble(pair[0],
                        (mixedSecond.code + sum) xor ((mixedSecond.code shl 4) +
                                (fourthKeyChar.code.toLong() xor -0x4ff07ac7ff3d2145L).toInt().toChar().code),
                        mixedSecond.code ushr 5, thirdKeyChar)
                    sum -= 40503
                }
                // Response.advancePairCursor must move position forward, or the loop would not
                // end.
                val start = cursor.position
                result[start] = pair[0]
                result[start + 1] = pair[1]
                Response.advancePairCursor(cursor, cursor)
            }
            // Throws StringIndexOutOfBoundsException if length exceeds the decoded size.
            val text = String(result, 0, length)
            val tick = decodeCounter + 105
            decodeCounterNext = tick % 128
            if (tick % 2 == 0) {
                throw NullPointerException()
            }
            out[0] = text
        }

        // Sets the key characters used to decode the string constants.
        @JvmStatic
        fun initKeyChars() {
            firstKeyChar = '\ud83e'
            secondKeyChar = '\u986a'
            thirdKeyChar = '\u906e'
            fourthKeyChar = '\u88aa'
        }
    }
}
