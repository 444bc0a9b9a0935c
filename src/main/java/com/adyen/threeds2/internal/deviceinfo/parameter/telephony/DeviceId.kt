/*
 * Reads the phone's hardware identifier as a device parameter and decodes the parameter's
 * identifier string from a character table when the companion loads. getDeviceParameterResult uses
 * the older deviceId getter below API 26; from API 26 on, it asks for the IMEI on GSM phones or
 * the MEID on CDMA phones. A missing manager, a null value or a SecurityException all become a
 * NULL_OR_BLANK failure. The companion's init block fills encodedChars and calls decode. decode
 * passes the table through per-character decoding, a mask-driven pass, an optional rotation, a
 * reversal and an optional shift, then stores the string in a one-slot array.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.telephony.TelephonyManager
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair
import decoder.state.IndexCursor

internal class DeviceId(application: Application) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult =
        try {
            // The branch chooses the getter by API level, below or at Build.VERSION_CODES.O.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                telephonyManager?.getDeviceIdValue()
            } else {
                telephonyManager?.getImeiOrMeid()
            }?.let {
                DeviceParameterResult.Success.StringValue(it)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } catch (ignored: SecurityException) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    /**
     * The lint suppression silences only build-time checks; the runtime permission failure is
     * handled by the catch above.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun TelephonyManager.getDeviceIdValue(): String? =
        deviceId

    @SuppressLint("MissingPermission")
    private fun TelephonyManager.getImeiOrMeid() =
        when (phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> imei
            TelephonyManager.PHONE_TYPE_CDMA -> meid
            else -> null
        }

    companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        private var encodedChars: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTables()
            // The params are start 0, length 4, shift 0 and rotation 0, so only the per-character
            // pass, the mask pass and the reversal change the characters.
            val params = intArrayOf(0, 4, 0, 0)
            val out = arrayOfNulls<Any>(1)
            // The mask has one character per table entry; a value of 1 selects decodeMaskedChar
            // and any other value selects decodeUnmaskedChar.
            decode(params, true, "\u0001\u0001\u0000\u0001", out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initDecodeTables() {
            encodedChars = charArrayOf('\u76f9', '\u76d1', '\u76d1', '\u76d9')
        }

        // Rebuilds a string from the encoded character table using the given start, length, shift and rotation.
        private fun decode(params: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            decodeParity = (decodeCounter + 125) % 128
            // ISO-8859-1 turns each mask character below 256 into exactly one byte, so byte
            // positions line up with character positions.
            val bytes = mask?.toByteArray(charset("ISO-8859-1"))
            val cursor = IndexCursor()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedChars
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                // Each table character is mapped through decodeTableChar into a fresh array,
                // leaving encodedChars encoded so decode could run again.
                for (position in 0 until size) {
                    decoded[position] = SimOperatorName.Companion.decodeTableChar(table[position])
                }
                table = decoded
            }
            var chars = CharArray(length)
            // Copies length characters from start, so start plus length must fit within the table.
            System.arraycopy(table, start, chars, 0, length)
            if (bytes != null) {
                decodeCounter = (decodeParity + 83) % 128
                val decoded = CharArray(length)
                cursor.index = 0
                var previous = '\u0000'
                while (true) {
                    val position = cursor.index
                    if (position >= length) {
                        break
                    }
                    if (bytes[position].toInt() == 1) {
                        decoded[position] = JsonWebKeyPair.decodeMaskedChar(chars[position], previous)
                    } else {
                        decoded[position] = Latitude.Companion.decodeUnmaskedChar(chars[position], previous)
                    }
                    // The just-decoded character feeds the next one, so the pass must run from
                    // left to right.
                    previous = decoded[cursor.index]
                    // The loop ends only once advanceCursor has moved cursor.index up to the
                    // length.
                    GroupIdentifierLevelOne.Companion.advanceCursor(cursor, cursor)
                }
                chars = decoded
            }
            // Rotates left by rotation places; for example, with length 4 and rotation 1, split is
            // 3 and "abcd" becomes "bcda".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Writes the characters in reverse order, e.g. "abcd" becomes "dcba".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (true) {
                    var position = cursor.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    position++
                    cursor.index = position
                }
                chars = reversed
            }
            // This block is skipped for this identifier, whose shift is 0.
            if (shift > 0) {
                cursor.index = 0
                while (true) {
                    var position = cursor.index
                    if (position >= length) {
                        break
                    }
                    val step = decodeParity + 79
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        chars[position] = (chars[position].code ushr params[5]).toChar()
                    } else {
                        // Subtracts the shift from the character code and moves to the next
                        // position.
                        chars[position] = chars[position] - params[2]
                        position++
                    }
                    cursor.index = position
                }
            }
            out[0] = String(chars)
        }
    }
}
