/*
 * Reports the device's 64-bit ABIs from Build.SUPPORTED_64_BIT_ABIS as a list of strings, failing
 * with NULL_OR_BLANK only when the array is null. At class load, initDecodeKey sets the key, turns
 * on both input modes and fills a three-char table. decode then unmasks a fresh copy of that table
 * and reads the input codes back to front. It maps each code to a table char minus a shift derived
 * from the key. Because useBytes is tested first, the byte string passed by init is the input that
 * decode uses.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.graphics.Color
import android.os.Build
import atd.decoding.TableCipherState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.nextTableIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

class Supported64BitAbis : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            callGuard = (callCounter + 47) % 128
            // callCounter stays 8 after init, so callGuard is 55, then 61 when the array is
            // non-null. Neither value affects the result.
            return Build.SUPPORTED_64_BIT_ABIS?.let {
                callGuard = (callCounter + 53) % 128
                it.toList()
            }?.let {
                DeviceParameterResult.Success.StringsListValue(
                    it
                )
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeGuard = 1
        private var useChars = false
        private var useBytes = false
        private var callGuard = 1
        private var decodeKey = 0
        private var encodedTable: CharArray? = null
        private var callCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // Color.green(0) extracts bits 8 to 15 of 0, which is 0, so offset is 127.
            val offset = Color.green(0) + 127
            val result = arrayOfNulls<Any>(1)
            // Only byteText is given while codes and text are null, which decode accepts because
            // useBytes is checked before the other modes.
            decode(offset, null, null, "\u0083\u0083\u0082\u0081", result)
            IDENTIFIER = (result[0] as String).intern()
            // callGuard is still 1 here, so callCounter becomes 8.
            callCounter = (callGuard + 7) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = -864192790
            useChars = true
            useBytes = true
            encodedTable = charArrayOf('\u76ab', '\u76da', '\u76df')
        }

        // Rebuilds an obfuscated string by looking up each reversed code in the unmasked table
        private fun decode(offset: Int, codes: IntArray?, text: String?, byteText: String?, out: Array<Any?>) {
            var bytes: ByteArray? = null
            if (byteText != null) {
                decodeGuard = (decodeCounter + 123) % 128
                // ISO-8859-1 maps each char up to 0xFF to one byte. Kotlin bytes are signed, so
                // chars from 0x80 up become negative, and adding offset 127 turns -127 into index
                // 0.
                bytes = byteText.toByteArray(Charsets.ISO_8859_1)
            }
            val chars = text?.toCharArray()
            val state = TableCipherState()
            var decodeTable = encodedTable
            // The table is unmasked into a new array on each call, so encodedTable itself is never
            // changed and repeated calls see the same input.
            if (decodeTable != null) {
                val length = decodeTable.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    decodeGuard = (decodeCounter + 25) % 128
                    unmasked[i] = IsEnhancedPowerReportingSupported.Companion.unmaskChar(decodeTable[i])
                }
                decodeTable = unmasked
            }
            // shift is derived once from decodeKey and subtracted from every looked-up table char.
            val shift = ChallengeResult.Completed.tableShift(decodeKey)
            if (useBytes) {
                decodeCounter = (decodeGuard + 45) % 128
                // bytes!! requires byteText to be non-null whenever useBytes is set.
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val position = state.index
                    var last = state.length
                    if (position >= last) {
                        break
                    }
                    // last becomes length - 1, so position 0 reads the final byte and the output
                    // is the input reversed. Each byte plus offset must land inside the table,
                    // from 0 to 2.
                    last--
                    result[position] = decodeTable!![bytes[last - position] + offset] - shift
                    nextTableIndex(state, state)
                    decodeCounter = (decodeGuard + 71) % 128
                }
                out[0] = String(result)
                return
            }
            if (useChars) {
                decodeCounter = (decodeGuard + 97) % 128
                // In char mode the offset is subtracted from each code instead of added, and text
                // must be non-null.
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val position = state.index
                    var last = state.length
                    if (position >= last) {
                        break
                    }
                    decodeCounter = (decodeGuard + 3) % 128
                    last--
                    result[position] = decodeTable!![chars[last - position].code - offset] - shift
                    nextTableIndex(state, state)
                }
                out[0] = String(result)
                return
            }
            // With neither flag set, codes must be non-null, and the index is advanced in place
            // rather than through nextTableIndex.
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (true) {
                var position = state.index
                var last = state.length
                if (position >= last) {
                    break
                }
                last--
                result[position] = decodeTable!![codes[last - position] - offset] - shift
                position++
                state.index = position
            }
            // All three modes hand the text back through the one-slot out array.
            out[0] = String(result)
        }
    }
}
