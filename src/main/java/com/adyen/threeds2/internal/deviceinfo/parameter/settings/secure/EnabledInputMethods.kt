/*
 * Reads the secure setting that lists enabled input methods and returns it as a list of strings,
 * with blank entries removed. The setting key comes from the companion's decode routine, which
 * turns a slice of a character table into a string by unmasking, chaining, rotating, reversing and
 * shifting it. When the companion loads, it fills the table and then stores one decoded key in
 * IDENTIFIER. getDeviceParameterResult decodes a key again and reads it through the injected
 * Settings, which defaults to SecureSettings.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import atd.text.Cursor
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

// Retrieves the list of enabled input methods.
//
// The settings value contains a colon-separated list of the package names for the allowed input methods;
// blank entries are dropped.
//
// System level: Secure Setting
internal class EnabledInputMethods(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    /**
     * Only a null setting becomes a failure; an empty or all-separator value such as "::" yields
     * an empty list that still counts as a success.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val out = arrayOfNulls<Any>(1)
        decode(intArrayOf(), false, "", out)
        val value = settings.get((out[0] as String).intern())
        return if (value != null) {
            // For example, ":x.y:x.z:" splits into ["", x.y, x.z, ""], and the filter leaves [x.y,
            // x.z].
            DeviceParameterResult.Success.StringsListValue(value.split(':').filterNot { it.isBlank() })
        } else {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
    }

    companion object {
        /**
         * Decode source table; it stays null until the init block calls initCipherChars.
         */
        private var cipherChars: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        /**
         * The table has to be set before decode runs, since decode copies chars out of it.
         */
        init {
            initCipherChars()
            val out = arrayOfNulls<Any>(1)
            decode(intArrayOf(), true, "", out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initCipherChars() {
            cipherChars = charArrayOf()
        }

        // Restores an encoded string from the character table and writes it to out[0].
        private fun decode(data: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            // There is one mask byte per output position; 1 picks chainChar and every other value
            // picks unchainChar.
            val maskBytes = mask?.toByteArray(charset(""))
            val cursor = Cursor()
            // Expects at least four ints in data: offset, length, subtraction amount and rotation.
            val offset = data[0]
            val length = data[1]
            val shift = data[2]
            val rotation = data[3]
            var source = cipherChars
            // Unmasking writes to a copy, so repeated decodes always start from the same stored
            // table.
            if (source != null) {
                val unmasked = CharArray(source.size)
                for (i in source.indices) {
                    unmasked[i] = SimOperatorName.unmaskChar(source[i])
                }
                source = unmasked
            }
            var chars = CharArray(length)
            // The slice from offset to offset plus length must fit inside the table.
            System.arraycopy(source, offset, chars, 0, length)
            if (maskBytes != null) {
                val chained = CharArray(length)
                cursor.index = 0
                // Starts the chain from U+0000, and each later position uses the char produced
                // just before it.
                var previous = '\u0000'
                while (cursor.index < length) {
                    if (maskBytes[cursor.index].toInt() == 1) {
                        chained[cursor.index] = JsonWebKeyPair.chainChar(chars[cursor.index], previous)
                    } else {
                        chained[cursor.index] = Latitude.unchainChar(chars[cursor.index], previous)
                    }
                    previous = chained[cursor.index]
                    // Loop progress depends on advanceCursor increasing cursor.index.
                    GroupIdentifierLevelOne.advanceCursor(cursor, cursor)
                }
                chars = chained
            }
            // Rotates left: with length 6 and rotation 4, split is 2 and "abcdef" becomes
            // "efabcd".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal follows rotation, so "efabcd" would become "dcbafe".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    cursor.index++
                }
                chars = reversed
            }
            // Each char is reduced by data[2]; with a value of 3, 'd' becomes 'a'.
            if (shift > 0) {
                cursor.index = 0
                while (cursor.index < length) {
                    chars[cursor.index] = chars[cursor.index] - data[2]
                    cursor.index++
                }
            }
            out[0] = String(chars)
        }
    }

}
