/*
 * Reports how many locales the app's resource configuration lists, and returns a failure on API
 * levels below 24 instead of reading them. The companion object builds IDENTIFIER once, when the
 * class is initialized. initKeyTable first fills the shared key table, seed and mode flags, and
 * then decode reads a fixed string backwards through the unmasked table to produce the identifier.
 * The counters callTick, callTock, decodeTick and decodeTock are advanced modulo 128 along the way
 * but never feed into any returned value here.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.locale

import android.app.Application
import android.os.Build
import android.text.TextUtils

import atd.decoding.DecodeState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advance
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

/** Returns the number of available locales as an [DeviceParameterResult.Success.IntValue]. */
class GetAvailableLocales(private val application: Application) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        callTick = (callTock + 53) % 128
        // Configuration.getLocales exists from API 24, so earlier levels report
        // UNSUPPORTED_OR_DEPRECATED without touching the configuration.
        return if (Build.VERSION.SDK_INT<24) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        } else {
            // The count is the size of the returned LocaleList, so an empty list gives
            // IntValue(0), not a failure.
            val result = DeviceParameterResult.Success.IntValue(application.resources.configuration.locales.size())
            callTock = (callTick + 103) % 128
            result
        }
    }

    companion object {
        private var decodeTick = 0
        private var decodeTock = 1
        private var decodeFromChars = false
        private var keySeed = 0
        private var keyTable: CharArray? = null
        private var decodeFromBytes = false
        private var callTick = 1
        private var callTock = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeyTable has to run first, because decode reads keyTable, keySeed and both mode
         * flags, and a null table would make the table!! lookups throw. IDENTIFIER is interned so
         * that equal identifiers share one String instance.
         */
        init {
            initKeyTable()
            val offset = TextUtils.indexOf("", '0', 0) + 128
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "\u0084\u0083\u0082\u0081", out)
            IDENTIFIER = (out[0] as String).intern()
            callTock = (callTick + 93) % 128
        }

        /**
         * Kotlin runs companion init blocks in source order, so the native library loads only
         * after IDENTIFIER has been set.
         */
        init { System.loadLibrary("cfb344") }

        @JvmStatic
        external fun l(p0: Any?, p1: Any?)

        @JvmStatic
        fun initKeyTable() {
            keySeed = -864192578
            // Both mode flags end up true, so decode takes its byte branch whenever it runs after
            // this call.
            decodeFromChars = true
            decodeFromBytes = true
            keyTable = charArrayOf('\u777f', '\u776f', '\u776d', '\u776e')
        }

        /** Decodes an obfuscated string and stores it in out[0]. */
        private fun decode(offset: Int, ints: IntArray?, text: String?, bytesText: String?, out: Array<Any?>) {
            val bytes = bytesText?.toByteArray(Charsets.ISO_8859_1)
            val chars = text?.toCharArray()
            val state = DecodeState()
            // Each entry goes through unmaskChar into a fresh array, so keyTable keeps its stored
            // form and later calls can unmask it again.
            var table = keyTable
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    decodeTock = (decodeTick + 57) % 128
                    unmasked[index] = IsEnhancedPowerReportingSupported.Companion.unmaskChar(table[index])
                }
                table = unmasked
            }
            // keyOffset(keySeed) gives the amount subtracted from every looked-up table char code.
            val key = ChallengeResult.Completed.keyOffset(keySeed)
            if (decodeFromBytes) {
                state.length = bytes!!.size
                val result = CharArray(bytes.size)
                state.index = 0
                // Output is filled front to back while input is read back to front. With length 4,
                // result[0] comes from input position 3 and result[3] from position 0.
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
            // The char branch walks the input in the same reversed way, but it subtracts the
            // offset from each char code instead of adding it to a byte.
            if (decodeFromChars) {
                decodeTock = (decodeTick + 27) % 128
                state.length = chars!!.size
                val result = CharArray(chars.size)
                state.index = 0
                while (true) {
                    val index = state.index
                    var end = state.length
                    if (index >= end) {
                        break
                    }
                    end--
                    result[index] = (table!![chars[end - index].code - offset].code - key).toChar()
                    advance(state, state)
                }
                val decoded = String(result)
                decodeTock = (decodeTick + 119) % 128
                out[0] = decoded
                return
            }
            // The int branch also walks in reverse, but it steps state.index directly rather than
            // through advance.
            state.length = ints!!.size
            val result = CharArray(ints.size)
            state.index = 0
            while (true) {
                var index = state.index
                var end = state.length
                if (index >= end) {
                    break
                }
                end--
                result[index] = (table!![ints[end - index] - offset].code - key).toChar()
                index++
                state.index = index
            }
            out[0] = String(result)
        }
    }
}
