/*
 * Reports 5 GHz band support from a WifiManager fetched under a service name built by
 * decryptString, returning null when the service can't be cast. decryptString copies a slice of an
 * unmasked char table and then applies up to four steps in a fixed order: per-char chaining chosen
 * by flag bytes, left rotation, reversal, and subtraction of a shift. Rotation and reversal give
 * different results if swapped, so the order must be kept.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.net.wifi.WifiManager
import cipher.state.CharCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

internal class FiveGhzBandWifiFeatureSupport(private val application: Application) : WifiFeatureSupport {

    override fun isSupported(): Boolean? {
        val serviceName = decryptString(intArrayOf(), true, "").intern()
        val manager = application.getSystemService(serviceName) as? WifiManager
        return manager?.is5GHzBandSupported
    }

    private companion object {
        private val charTable: CharArray = charArrayOf()

        // Decodes an encrypted string constant from a slice of the char table
        // (params: start, length, shift, rotation).
        private fun decryptString(params: IntArray, reverse: Boolean, flags: String?): String {
            // ISO-8859-1 maps each char to one byte, so flagBytes[i] lines up with char i, and
            // flags must be at least length long. Null flags skip the chaining step.
            val flagBytes = flags?.toByteArray(Charsets.ISO_8859_1)
            val cursor = CharCursor()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val table = CharArray(charTable.size) { SimOperatorName.Companion.unmaskChar(charTable[it]) }
            var chars = CharArray(length)
            System.arraycopy(table, start, chars, 0, length)
            if (flagBytes != null) {
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val index = cursor.index
                    if (flagBytes[index].toInt() == 1) {
                        decoded[index] = JsonWebKeyPair.mixWithPrevious(chars[index], previous)
                    } else {
                        decoded[index] = Latitude.Companion.blendWithPrevious(chars[index], previous)
                    }
                    previous = decoded[cursor.index]
                    GroupIdentifierLevelOne.Companion.advanceCursor(cursor, cursor)
                }
                chars = decoded
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // Moves the first rotation chars to the end, so rotation must not exceed length.
                // For example, "abcde" with rotation 2 becomes "cdeab".
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    // Fills each position from its mirror index, so "abc" becomes "cba".
                    reversed[index] = chars[length - index - 1]
                    cursor.index = index + 1
                }
                chars = reversed
            }
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    // Subtracts params[2], the same value as shift, from every char code. For
                    // example, 'e' with shift 4 becomes 'a'.
                    chars[index] = chars[index] - params[2]
                    cursor.index = index + 1
                }
            }
            return String(chars)
        }
    }
}
