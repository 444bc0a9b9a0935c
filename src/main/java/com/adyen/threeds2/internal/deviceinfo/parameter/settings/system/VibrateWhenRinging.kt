/*
 * Reports the vibrate-when-ringing parameter only on SDK levels 23 through 32. Outside that range
 * it returns UNSUPPORTED_OR_DEPRECATED without reading any setting. Inside it,
 * getDeviceParameterResult decodes a key using a base taken from TypedValue.complexToFloat(0),
 * reads that key through the injected Settings, and passes a parsable boolean to a.p, or else
 * returns NULL_OR_BLANK. The companion's init runs initTable before it decodes IDENTIFIER, because
 * decode reads the table, the two switches and offsetSeed. decode picks its byte, char or int-code
 * path from useBytes and then useChars, and fills each output in reverse source order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.Build
import android.util.TypedValue

import atd.cipher.DecodeState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceIndex
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported
import com.microsoft.clarity.K2.a

internal class VibrateWhenRinging(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val sdkInt = Build.VERSION.SDK_INT
        // API levels 23 and 33 bound the supported range. For example, SDK 30 reads the setting,
        // while SDK 22 and SDK 34 both fall through to UNSUPPORTED_OR_DEPRECATED.
        if (sdkInt >= 23) {
            flowState = (flowCounter + 115) % 128
            if (sdkInt < 33) {
                val complexToFloat = TypedValue.complexToFloat(0)
                // complexToFloat(0) is 0.0f, so the sign term is 0 and base is 127. init subtracts
                // the same sign from 127 instead of adding it, and for this input it gets 127 too.
                val base = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 127
                val result = arrayOfNulls<Any>(1)
                // Only encoded is given here. Because initTable sets useBytes, decode takes the
                // byte path and never reads codes or chars.
                decode(base, null, null, "", result)
                val value = settings.get((result[0] as String).intern())
                if (value != null) {
                    val flag = value.toBooleanOrNull()
                    if (flag != null) {
                        val booleanValue = a.p(flag)
                        val step = flowCounter + 7
                        flowState = step % 128
                        if (step % 2 != 0) {
                            val quotient = 32 / 0
                        }
                        return booleanValue
                    }
                }
                // A missing value and an unparsable value share the NULL_OR_BLANK failure.
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    companion object {
        // Opaque counters that only steer control flow.
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var flowState = 0
        private var flowCounter = 0

        // Lookup table and switches used by the string decoder.
        private var charTable: CharArray? = null
        private var useBytes = false
        private var useChars = false
        private var offsetSeed = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * flowCounter is set to 1 before initTable and set again from flowState after IDENTIFIER
         * is decoded.
         */
        init {
            flowCounter = 1
            initTable()
            val complexToFloat = TypedValue.complexToFloat(0)
            val base = 127 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val result = arrayOfNulls<Any>(1)
            decode(base, null, null, "", result)
            IDENTIFIER = (result[0] as String).intern()
            flowCounter = (flowState + 47) % 128
        }

        /**
         * Sets both switches to true. decode tests useBytes first, so the char and code paths run
         * only if useBytes is later set to false.
         */
        @JvmStatic
        fun initTable() {
            offsetSeed = -864192793
            useChars = true
            useBytes = true
            charTable = charArrayOf()
        }

        // Decodes an encrypted string through the lookup table and stores it in result[0].
        private fun decode(base: Int, codes: IntArray?, chars: String?, encoded: String?, result: Array<Any?>) {
            val step = decodeCounter + 71
            decodeSeed = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val bytes = encoded?.toByteArray(charset(""))
            val charArray = chars?.toCharArray()
            val state = DecodeState()
            // When charTable is present, decode looks up in a copy built with mapChar, one char at
            // a time, and leaves charTable itself unchanged.
            var table = charTable
            if (table != null) {
                decodeSeed = (decodeCounter + 5) % 128
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    decodeSeed = (decodeCounter + 71) % 128
                    mapped[index] = IsEnhancedPowerReportingSupported.Companion.mapChar(table[index])
                }
                table = mapped
            }
            // offset is derived from offsetSeed through charOffset and is subtracted from each
            // table char that is looked up.
            val offset = ChallengeResult.Completed.charOffset(offsetSeed)
            if (useBytes) {
                val branch = decodeCounter + 5
                decodeSeed = branch % 128
                val out: CharArray
                if (branch % 2 == 0) {
                    state.length = bytes!!.size
                    out = CharArray(state.length)
                    state.index = 1
                } else {
                    state.length = bytes!!.size
                    out = CharArray(state.length)
                    state.index = 0
                }
                // Byte path: each output position i reads the source byte at length-1-i, so the
                // result is reversed. With 4 bytes, index 0 reads byte 3 and index 3 reads byte 0.
                // Each signed byte plus base is the table index.
                while (true) {
                    val index = state.index
                    var end = state.length
                    if (index >= end) {
                        break
                    }
                    end--
                    out[index] = (table!![bytes[end - index] + base].code - offset).toChar()
                    advanceIndex(state, state)
                }
                result[0] = String(out)
                return
            }
            // Char path: it reverses the input the same way, but subtracts base from each char
            // code before the table lookup instead of adding it.
            if (useChars) {
                state.length = charArray!!.size
                val out = CharArray(state.length)
                state.index = 0
                decodeSeed = (decodeCounter + 69) % 128
                while (true) {
                    val index = state.index
                    var end = state.length
                    if (index >= end) {
                        break
                    }
                    end--
                    out[index] = (table!![charArray[end - index].code - base].code - offset).toChar()
                    advanceIndex(state, state)
                }
                result[0] = String(out)
                return
            }
            // Code path: runs only when both switches are false. It needs codes to be non-null,
            // subtracts base from each int, and advances state.index directly.
            state.length = codes!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (true) {
                var index = state.index
                var end = state.length
                if (index >= end) {
                    break
                }
                end--
                out[index] = (table!![codes[end - index] - base].code - offset).toChar()
                index++
                state.index = index
            }
            result[0] = String(out)
        }
    }
}
