/*
 * Answers the installed-applications device parameter without reading the package list: the
 * results it hands back are RESTRICTED failures built by restrictedFailure. callTick and callTock
 * form a pair in which each method writes one counter from the other, so their values depend on
 * the order of calls across the class. As in the sibling parameters, the companion object derives
 * IDENTIFIER at class initialization by calling initKeyTable and then decode. decode looks each
 * input unit up in an unmasked key table, in reverse order, and subtracts a seed-derived key from
 * it.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager

import android.widget.ExpandableListView

import atd.decoding.DecodeState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advance
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

/** Always returns an [DeviceParameterResult.Failure] with reason [DeviceParameterResult.Failure.Reason.RESTRICTED]. */
@Suppress("KDocUnresolvedReference")
class GetInstalledApplications : DeviceParameter() {

    /**
     * The sum callTick + 55 is stored modulo 128 in callTock, and its parity picks the branch.
     * Both branches take their value from restrictedFailure.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = callTick + 55
        callTock = step % 128
        return if (step % 2 != 0) {
            val failure = restrictedFailure()
            17 / 0
            failure
        } else {
            restrictedFailure()
        }
    }

    /**
     * Builds the RESTRICTED failure, then writes callTick from callTock + 63 modulo 128, reading
     * the value that getDeviceParameterResult has just stored.
     */
    fun restrictedFailure(): DeviceParameterResult.Failure {
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.RESTRICTED)
        val step = callTock + 63
        callTick = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var keyTable: CharArray? = null
        private var decodeFromBytes = false
        private var keySeed = 0
        private var decodeFromChars = false
        private var callTick = 1
        private var callTock = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeyTable()
            // ExpandableListView.getPackedPositionType(0L) supplies the amount subtracted from
            // 127. The result is the offset added to every input byte in decode.
            val offset = 127 - ExpandableListView.getPackedPositionType(0L)
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "\u0084\u0083\u0082\u0081", out)
            IDENTIFIER = (out[0] as String).intern()
            callTock = (callTick + 61) % 128
        }

        @JvmStatic
        fun initKeyTable() {
            // Both mode flags are set, so decode reads its input as bytes. The seed and key table
            // differ from those of GetAvailableLocales, so each class decodes with its own values.
            keySeed = -864192595
            decodeFromChars = true
            decodeFromBytes = true
            keyTable = charArrayOf('\u7772', '\u7762', '\u7763', '\u7766')
        }

        /** Decodes an obfuscated string and stores it in out[0]. */
        private fun decode(offset: Int, ints: IntArray?, text: String?, bytesText: String?, out: Array<Any?>) {
            val bytes = bytesText?.toByteArray(Charsets.ISO_8859_1)
            val chars = text?.toCharArray()
            val state = DecodeState()
            // Stored table chars are unmasked into a new array before lookup, which leaves
            // keyTable unchanged for later calls.
            var table = keyTable
            if (table != null) {
                decodeTock = (decodeTick + 45) % 128
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = IsEnhancedPowerReportingSupported.Companion.unmaskChar(table[index])
                }
                table = unmasked
            }
            val key = ChallengeResult.Completed.keyOffset(keySeed)
            // Output index i takes the input byte at length-1-i. That byte plus offset picks a
            // table char, and keyOffset(keySeed) is subtracted from the char's code. For length 4,
            // result[1] reads byte 2.
            if (decodeFromBytes) {
                state.length = bytes!!.size
                val result = CharArray(bytes.size)
                state.index = 0
                while (true) {
                    val index = state.index
                    var end = state.length
                    if (index >= end) {
                        break
                    }
                    end--
                    result[index] = (table!![bytes[end - index] + offset].code - key).toChar()
                    advance(state, state)
                }
                out[0] = String(result)
                return
            }
            // The char branch makes the same reversed walk but subtracts offset from each char
            // code. decodeTick and decodeTock are rewritten for each char without affecting the
            // output.
            if (decodeFromChars) {
                state.length = chars!!.size
                val result = CharArray(chars.size)
                state.index = 0
                while (true) {
                    val index = state.index
                    var end = state.length
                    if (index >= end) {
                        break
                    }
                    decodeTick = (decodeTock + 77) % 128
                    end--
                    result[index] = (table!![chars[end - index].code - offset].code - key).toChar()
                    advance(state, state)
                    decodeTock = (decodeTick + 57) % 128
                }
                out[0] = String(result)
                return
            }
            state.length = ints!!.size
            val result = CharArray(ints.size)
            while (true) {
                state.index = 0
                while (true) {
                    var index = state.index
                    var end = state.length
                    if (index >= end) {
                        out[0] = String(result)
                        return
                    }
                    val step = decodeTock + 101
                    decodeTick = step % 128
                    if (step % 2 != 0) {
                        end--
                        result[index] = (table!![ints[end shr index] - offset].code % key).toChar()
                        break
                    }
                    end--
                    result[index] = (table!![ints[end - index] - offset].code - key).toChar()
                    index++
                    state.index = index
                }
            }
        }
    }
}
