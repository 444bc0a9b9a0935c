/*
 * Reads one system setting and reports it as a boolean device parameter. The lookup key comes from
 * the companion's decode, which is driven by an IntArray of parameters and the static alphabet.
 * decode unmasks a copy of the alphabet, takes a slice, chains each char with the one before it,
 * rotates and reverses the result, and finally subtracts a shift. The static initializer calls
 * initAlphabet before decoding IDENTIFIER, because decode copies its slice from that alphabet. A
 * missing or unconvertible setting ends in a NULL_OR_BLANK failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import atd.cipher.ChainCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import java.nio.charset.Charset

class DtmfToneWhenDialing(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            lookupParity = (lookupCounter + 121) % 128
            // The key is built again and interned on each call, so repeated lookups share one
            // String instance.
            val value = settings.get(decode(intArrayOf(), true, "").intern())
            if (value != null) {
                // A value that toBooleanOrNull cannot convert falls through to the NULL_OR_BLANK
                // failure, the same as a missing one.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    val step = lookupCounter + 47
                    lookupParity = step % 128
                    if (step % 2 == 0) {
                        DeviceParameterResult.Success.BooleanValue(flag)
                        throw NullPointerException()
                    }
                    return DeviceParameterResult.Success.BooleanValue(flag)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    /**
     * The counters and alphabet are static, so every instance reads and writes the same fields.
     */
    companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        private var alphabet: CharArray? = null
        private var lookupCounter = 0
        private var lookupParity = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initAlphabet()
            IDENTIFIER = decode(intArrayOf(), true, "").intern()
            val step = lookupCounter + 103
            lookupParity = step % 128
            if (step % 2 == 0) {
                80 / 0
            }
        }

        @JvmStatic
        fun initAlphabet() {
            // decode reads this array on every call, so it must be assigned before IDENTIFIER or
            // any key is decoded.
            alphabet = charArrayOf()
        }

        /**
         * Decodes an obfuscated string: takes a slice of the unmasked alphabet, chains it with
         * the given bytes, rotates it, optionally reverses it and finally shifts every char back.
         */
        private fun decode(params: IntArray, reverse: Boolean, text: String?): String {
            decodeParity = (decodeCounter + 63) % 128
            val bytes = text?.toByteArray(Charset.forName(""))
            val cursor = ChainCursor()
            // params holds start, length, shift and rotation in that order, so it must have at
            // least four entries.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Unmasking goes into a fresh array, so the stored alphabet stays masked between
            // calls.
            var table = alphabet
            if (table != null) {
                decodeCounter = (decodeParity + 79) % 128
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    unmasked[i] = SimOperatorName.Companion.unmask(table[i])
                }
                table = unmasked
            }
            var decoded = CharArray(length)
            // If alphabet is still null, System.arraycopy throws NullPointerException; start +
            // length must also fit inside the table, or it throws IndexOutOfBoundsException.
            System.arraycopy(table, start, decoded, 0, length)
            // The chaining step runs only when text is given, and bytes must hold at least length
            // entries.
            if (bytes != null) {
                val chained = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (cursor.index < length) {
                    val index = cursor.index
                    // A byte equal to 1 selects JsonWebKeyPair.chainDecode for that position; any
                    // other byte selects Latitude.chainDecode.
                    if (bytes[index] == 1.toByte()) {
                        chained[index] = JsonWebKeyPair.chainDecode(decoded[index], previous)
                    } else {
                        chained[index] = Latitude.Companion.chainDecode(decoded[index], previous)
                    }
                    previous = chained[cursor.index]
                    GroupIdentifierLevelOne.Companion.advance(cursor, cursor)
                }
                decoded = chained
            }
            if (rotation > 0) {
                val step = decodeCounter + 5
                decodeParity = step % 128
                if (step % 2 == 0) {
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 1, copy, 1, length)
                    System.arraycopy(copy, 1, decoded, length ushr rotation, rotation)
                    System.arraycopy(copy, rotation, decoded, 1, length shr rotation)
                } else {
                    // Left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab".
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, decoded, split, rotation)
                    System.arraycopy(copy, rotation, decoded, 0, split)
                }
            }
            if (reverse) {
                decodeCounter = (decodeParity + 91) % 128
                val reversed = CharArray(length)
                cursor.index = 0
                // Mirrors the array: with length 3, slot 0 takes decoded[2] and slot 2 takes
                // decoded[0].
                while (cursor.index < length) {
                    val index = cursor.index
                    reversed[index] = decoded[length - index - 1]
                    cursor.index = index + 1
                }
                decoded = reversed
            }
            // The shift is applied last, after rotation and reversal, and only when it is
            // positive: with shift 10, char code 110 becomes 100.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    decoded[index] = decoded[index] - params[2]
                    cursor.index = index + 1
                }
            }
            return String(decoded)
        }
    }
}
