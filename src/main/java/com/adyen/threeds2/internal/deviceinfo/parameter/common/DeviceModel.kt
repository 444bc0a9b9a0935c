/*
 * Reports the device's manufacturer and model as one string parameter, joining Build.MANUFACTURER
 * and Build.MODEL around a separator that the companion's decode routine produces at call time.
 * The companion holds mutable counters that every method shares, and each update folds them modulo
 * 128. Loading the class runs initState before IDENTIFIER is decoded, so table, keySeed and the
 * use flags are set before decode first reads them. decode walks its encoded input from the end,
 * looks each value up in a remapped copy of table, and subtracts a key derived from keySeed.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.media.AudioTrack
import android.os.Build
import android.widget.ExpandableListView

import decoding.cursor.DecodeCursor

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

/**
 * The combination of device manufacturer and device model
 */
internal class DeviceModel : DeviceParameter() {

    /**
     * Always wraps the joined string in a StringValue result, with no failure path; the counter
     * updates on either side of the call only move the shared sequence state forward.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
            lastSeq = (sequence + 43) % 128
            val value = DeviceParameterResult.Success.StringValue(getManufacturerAndModel())
            sequence = (lastSeq + 65) % 128
            return value
        }

    private fun getManufacturerAndModel(): String {
        val minVolume = AudioTrack.getMinVolume()
        // The sign of AudioTrack.getMinVolume() collapses to -1, 0 or 1 and is added to 127, so
        // offset lies in 126..128; for example, a minimum volume of 0.0 gives 127.
        val offset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 127
        val separator = arrayOfNulls<Any>(1)
        decode(offset, null, null, "", separator)
        // The result is read from slot 0 because decode writes its output there, and intern
        // returns the pooled instance of the separator.
        val manufacturerAndModel = Build.MANUFACTURER + (separator[0] as String).intern() + Build.MODEL
        val step = sequence + 79
        lastSeq = step % 128
        if (step % 2 != 0) {
            val unused = 34 / 0
        }
        return manufacturerAndModel
    }

    companion object {

        // Counters driving the branch predicates of the string decoding
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var useBytes: Boolean = false
        private var lastSeq: Int = 0
        /**
         * Alphabet that decode remaps and indexes into; it stays null until initState assigns it.
         */
        private var table: CharArray? = null
        private var useChars: Boolean = false
        /**
         * Seed passed to ChallengeResult.Completed.deriveKey on every decode call.
         */
        private var keySeed: Int = 0
        private var sequence: Int = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * Runs once on class load; initState must come first because decode dereferences table and
         * branches on useBytes. getPackedPositionGroup(0L) takes the group bits of a zero packed
         * value, which are 0, so offset is 127.
         */
        init {
            sequence = 1
            initState()
            val offset = 127 - ExpandableListView.getPackedPositionGroup(0L)
            val result = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", result)
            IDENTIFIER = (result[0] as String).intern()
            sequence = (lastSeq + 83) % 128
        }

        /**
         * Public and static, so calling it again later resets the decoding configuration that any
         * following decode call will read.
         */
        @JvmStatic
        fun initState() {
            keySeed = -864192589
            useChars = true
            useBytes = true
            table = charArrayOf()
        }

        // Decodes an encoded string constant into result[0]
        private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?, result: Array<Any?>) {
            // ISO_8859_1 maps each char 0..255 to exactly one byte, so there is one byte per input
            // character, and characters above 127 become negative because Kotlin's Byte is signed.
            var encodedBytes: ByteArray? = null
            if (bytes != null) {
                val step = stateB + 101
                stateA = step % 128
                if (step % 2 != 0) {
                    encodedBytes = bytes.toByteArray(Charsets.ISO_8859_1)
                    val unused = 65 / 0
                } else {
                    encodedBytes = bytes.toByteArray(Charsets.ISO_8859_1)
                }
            }
            val encodedChars = chars?.toCharArray()
            val cursor = DecodeCursor()
            // Each entry passes through mapChar into a fresh array, so the shared table itself is
            // never changed by decoding.
            var alphabet = table
            if (alphabet != null) {
                val length = alphabet.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    mapped[index] = IsEnhancedPowerReportingSupported.mapChar(alphabet[index])
                }
                alphabet = mapped
            }
            // The key is derived once per call and subtracted from every output character.
            val key = ChallengeResult.Completed.deriveKey(keySeed)
            // useBytes is tested before useChars, so with both set by initState the byte path runs
            // and the chars and codes arguments are ignored; this path requires bytes to be
            // non-null.
            if (useBytes) {
                val step = stateA + 7
                stateB = step % 128
                val decoded: CharArray
                if (step % 2 == 0) {
                    cursor.length = encodedBytes!!.size
                    decoded = CharArray(cursor.length)
                    cursor.position = 1
                } else {
                    cursor.length = encodedBytes!!.size
                    decoded = CharArray(cursor.length)
                    cursor.position = 0
                }
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) break
                    stateB = (stateA + 63) % 128
                    // Output slot position reads the input from the end; with length 3, position 0
                    // takes the last byte. The byte plus offset picks the alphabet entry, so a
                    // byte of -1 with offset 127 reads index 126.
                    decoded[position] = (alphabet!![encodedBytes[length - 1 - position] + offset].code - key).toChar()
                    // The loop relies on advanceCursor to move position forward; it stops once
                    // position reaches length.
                    advanceCursor(cursor, cursor)
                }
                result[0] = String(decoded)
                return
            }
            // Here the char code minus offset is the alphabet index, the reverse of the byte path,
            // where offset is added.
            if (useChars) {
                cursor.length = encodedChars!!.size
                val decoded = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) break
                    decoded[position] = (alphabet!![encodedChars[length - 1 - position].code - offset].code - key).toChar()
                    advanceCursor(cursor, cursor)
                }
                result[0] = String(decoded)
                return
            }
            // Reached only when both flags are false, and then codes must be non-null; this loop
            // advances the cursor inline instead of through advanceCursor.
            cursor.length = codes!!.size
            val decoded = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                val length = cursor.length
                if (position >= length) break
                decoded[position] = (alphabet!![codes[length - 1 - position] - offset].code - key).toChar()
                cursor.position = position + 1
            }
            result[0] = String(decoded)
        }
    }
}
