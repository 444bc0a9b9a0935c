/*
 * Reads one boolean from the secure settings store and returns it as a device parameter result, or
 * a NULL_OR_BLANK failure when the value is missing or cannot be read as a boolean. The setting's
 * name and the public IDENTIFIER both come from the companion's decode routine. Decode reads the
 * key, table and mode flags that initDecoder sets, so the init block calls initDecoder before
 * decoding IDENTIFIER. The companion's counters are static, so every instance shares them; they
 * step modulo 128, and their parity picks between branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Process
import android.view.ViewConfiguration
import atd.cipher.IndexedDecodeState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceDecodeIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported
import com.microsoft.clarity.K2.a

/**
 * The settings argument defaults to a SecureSettings built from the application, and a different
 * Settings implementation can be passed in its place.
 */
internal class AccessibilitySpeakPassword(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The parity of resultCounter plus 29 picks the first argument to decode; e.g.
            // resultCounter 1 gives tick 30, which is even, so the second branch passes 126 minus
            // the gid lookup result.
            val tick = resultCounter + 29
            resultMirror = tick % 128
            val key = if (tick % 2 != 0) {
                decode(109 ushr Process.getGidForName(""), null, null, "")
            } else {
                decode(126 - Process.getGidForName(""), null, null, "")
            }
            // A null from settings.get skips the boolean parse and falls through to the failure
            // result.
            val stringValue = settings.get(key.intern())
            if (stringValue != null) {
                // A null from toBooleanOrNull also ends in the NULL_OR_BLANK failure, so a stored
                // but non-boolean value is reported the same way as a missing one.
                val booleanValue = stringValue.toBooleanOrNull()
                if (booleanValue != null) {
                    return a.p(booleanValue)
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // Only the failure path writes resultCounter back, as resultMirror plus 111 modulo
            // 128, which keeps it in 0..127.
            resultCounter = (resultMirror + 111) % 128
            return failure
        }

    companion object {
        private var decodeMirror = 0
        private var decodeCounter = 1
        private var decodeTable: CharArray? = null
        private var decodeFromChars = false
        private var decodeFromBytes = false
        private var decodeKey = 0
        private var resultCounter = 1
        private var resultMirror = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoder()
            // The decode offset is 127 plus the double-tap timeout shifted right by 16 bits.
            IDENTIFIER = decode((ViewConfiguration.getDoubleTapTimeout() shr 16) + 127, null, null, "").intern()
            // With resultCounter at its initial 1, tick is 86, which is even, so the
            // NullPointerException branch is not taken during class load.
            val tick = resultCounter + 85
            resultMirror = tick % 128
            if (tick % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecoder() {
            // Both mode flags are set true, and decode tests decodeFromBytes first and returns
            // from that branch, so the char and int-array branches run only if these flags are
            // changed.
            decodeKey = -864192675
            decodeFromChars = true
            decodeFromBytes = true
            decodeTable = charArrayOf()
        }

        // Decodes a protected string by reading the source backwards through the translated table.
        private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?): String {
            val encodedBytes = bytes?.let { (it as java.lang.String).getBytes("") }
            val encodedChars = chars?.toCharArray()
            val state = IndexedDecodeState()
            var table = decodeTable
            // Each table entry goes through translateChar into a fresh array, so decodeTable
            // itself is left unchanged between calls.
            if (table != null) {
                val translated = CharArray(table.size)
                for (j in table.indices) {
                    translated[j] = IsEnhancedPowerReportingSupported.Companion.translateChar(table[j])
                }
                table = translated
            }
            // mixKey turns decodeKey into the amount subtracted from every looked-up table
            // character.
            val key = ChallengeResult.Completed.mixKey(decodeKey)
            if (decodeFromBytes) {
                val tick = decodeCounter + 97
                decodeMirror = tick % 128
                val length = encodedBytes!!.size
                state.length = length
                val result = CharArray(length)
                state.index = 0
                // The result is filled front to back from the input read back to front; e.g. for
                // length 3, result[0] uses encodedBytes[2]. Each byte plus offset indexes the
                // translated table, and the key is then subtracted from the character found there.
                while (state.index < state.length) {
                    val index = state.index
                    decodeMirror = (decodeCounter + 73) % 128
                    result[index] = (table!![encodedBytes[state.length - 1 - index] + offset].code - key).toChar()
                    advanceDecodeIndex(state, state)
                }
                return String(result)
            }
            if (decodeFromChars) {
                val tick = decodeMirror + 27
                decodeCounter = tick % 128
                val length = encodedChars!!.size
                state.length = length
                val result = CharArray(length)
                state.index = if (tick % 2 == 0) 1 else 0
                while (state.index < state.length) {
                    val index = state.index
                    // This branch subtracts the offset from each character code instead of adding
                    // it, as the byte branch does.
                    result[index] = (table!![encodedChars[state.length - 1 - index].code - offset].code - key).toChar()
                    advanceDecodeIndex(state, state)
                    decodeMirror = (decodeCounter + 75) % 128
                }
                return String(result)
            }
            // The int-array branch also reads in reverse and subtracts offset, but it steps its
            // index directly rather than through advanceDecodeIndex.
            val length = codes!!.size
            state.length = length
            val result = CharArray(length)
            state.index = 0
            while (state.index < state.length) {
                val index = state.index
                result[index] = (table!![codes[state.length - 1 - index] - offset].code - key).toChar()
                state.index = index + 1
            }
            val decoded = String(result)
            decodeMirror = (decodeCounter + 121) % 128
            return decoded
        }
    }
}
