/*
 * Reports whether a SIM card is present by calling TelephonyManager.hasIccCard, and fails with
 * NULL_OR_BLANK when no manager is available. The parameter's identifier string is decoded when
 * the companion loads. The init block fills the key, the flags and the table, computes an offset
 * and calls decode with only the byte-index string set. decode maps each table character through
 * decodeEntry and derives a key from charKey. It then builds the result by reading the table at
 * indices taken from that string in reverse order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.view.View
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceRange
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported
import decoder.state.RangeCursor

internal class HasIccCard(application: Application) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult =
        telephonyManager?.let {
            // A non-null manager always yields a BooleanValue success; only a null manager fails.
            DeviceParameterResult.Success.BooleanValue(it.hasIccCard())
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

    companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        private var useCharIndices = false
        private var charKey = 0
        private var useByteIndices = false
        private var encodedChars: CharArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTables()
            // The offset is subtracted from, or combined with, every index that decode reads from
            // the index string.
            val offset = 127 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val out = arrayOfNulls<Any>(1)
            // The int indices and the character indices are null, and the four-character string
            // becomes four bytes under ISO-8859-1, so only the byte-index path has input.
            decode(offset, null, null, "\u0084\u0083\u0082\u0081", out)
            IDENTIFIER = (out[0] as String).intern()
        }

        @JvmStatic
        fun initDecodeTables() {
            // Both flags are set to true, and decode checks useByteIndices first, so the
            // byte-index branch is the one that runs.
            charKey = -864192665
            useCharIndices = true
            useByteIndices = true
            encodedChars = charArrayOf('\u7724', '\u7757', '\u7755', '\u7754')
        }

        // Rebuilds a string by looking up the encoded character table at the given indices, read backwards.
        private fun decode(offset: Int, indices: IntArray?, charIndices: String?, byteIndices: String?, out: Array<Any?>) {
            var source: Any? = charIndices
            val bytes = byteIndices?.toByteArray(charset("ISO-8859-1"))
            // Only a non-null character-index string is converted to a char array; here it stays
            // null.
            if (charIndices != null) {
                decodeCounter = (decodeParity + 31) % 128
                source = charIndices.toCharArray()
            }
            val chars = source as CharArray?
            val cursor = RangeCursor()
            var table = encodedChars
            // Each table character is mapped through decodeEntry into a fresh array; encodedChars
            // itself keeps its encoded form.
            if (table != null) {
                val step = decodeParity + 91
                decodeCounter = step % 128
                val size: Int
                val decoded: CharArray
                var position: Int
                if (step % 2 != 0) {
                    size = table.size
                    decoded = CharArray(size)
                    position = 1
                } else {
                    size = table.size
                    decoded = CharArray(size)
                    position = 0
                }
                while (position < size) {
                    decoded[position] = IsEnhancedPowerReportingSupported.Companion.decodeEntry(table[position])
                    position++
                }
                decodeParity = (decodeCounter + 31) % 128
                table = decoded
            }
            // The key derived from charKey is subtracted from every character looked up in the
            // odd-step branches.
            val key = ChallengeResult.Completed.deriveKey(charKey)
            // The branches are checked in a fixed order: byte indices, then character indices,
            // then the int array, and each one returns after writing out.
            if (useByteIndices) {
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    var end = cursor.length
                    if (position >= end) {
                        break
                    }
                    val step = decodeCounter + 47
                    decodeParity = step % 128
                    if (step % 2 == 0) {
                        decoded[position] = (table!![bytes[(end ushr 1) - position].toInt() shl offset].code * key).toChar()
                    } else {
                        // Reads the index bytes from last to first; with four bytes, position 0
                        // uses bytes[3] and position 3 uses bytes[0], and each index is shifted by
                        // the offset before the table lookup.
                        end--
                        decoded[position] = (table!![bytes[end - position] + offset].code - key).toChar()
                    }
                    // The loop ends only once advanceRange has moved cursor.index up to
                    // cursor.length.
                    advanceRange(cursor, cursor)
                }
                out[0] = String(decoded)
                // Returning here stops the later branches from overwriting the result.
                return
            }
            if (useCharIndices) {
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    var end = cursor.length
                    if (position >= end) {
                        break
                    }
                    val step = decodeCounter + 97
                    decodeParity = step % 128
                    if (step % 2 == 0) {
                        decoded[position] = (table!![chars[0].code % offset].code shl key).toChar()
                    } else {
                        // Same reverse walk as the byte branch, but the indices are character
                        // codes and the offset is subtracted.
                        end--
                        decoded[position] = (table!![chars[end - position].code - offset].code - key).toChar()
                    }
                    advanceRange(cursor, cursor)
                }
                out[0] = String(decoded)
                return
            }
            // Last fallback: reads the int indices in reverse, subtracts the offset, looks up the
            // table and subtracts the key, with no parity branch.
            cursor.length = indices!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                var position = cursor.index
                var end = cursor.length
                if (position >= end) {
                    break
                }
                end--
                decoded[position] = (table!![indices[end - position] - offset].code - key).toChar()
                position++
                cursor.index = position
            }
            // The decoded string is returned through the single-slot array.
            out[0] = String(decoded)
        }
    }
}
