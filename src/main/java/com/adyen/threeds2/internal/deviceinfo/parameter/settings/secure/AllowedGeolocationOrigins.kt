/*
 * Reads a string from the secure settings store and returns it as a StringValue result, or a
 * NULL_OR_BLANK failure when nothing is stored. Both the lookup key and IDENTIFIER are produced by
 * decode. Decode depends on decodeKey being set by initDecoder, so the companion init block calls
 * initDecoder first. The companion's static counters advance modulo 128, and their parity steers
 * branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.Color
import atd.cipher.KeyedDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

internal class AllowedGeolocationOrigins(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // Color.alpha(0) is 0, so decode receives offset 0.
            val key = decode("", Color.alpha(0))
            val stringValue = settings.get(key.intern())
            if (stringValue != null) {
                resultCounter = (resultMirror + 85) % 128
                val value = DeviceParameterResult.Success.StringValue(stringValue)
                // With resultMirror 0, tick is 47, which is odd, so the value is returned rather
                // than the NullPointerException branch being taken.
                val tick = resultMirror + 47
                resultCounter = tick % 128
                if (tick % 2 == 0) {
                    throw NullPointerException()
                }
                return value
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeMirror = 0
        private var decodeCounter = 1
        private var resultMirror = 0
        private var decodeKey = 0L
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            resultCounter = 1
            initDecoder()
            // Color.green(0) is also 0, so IDENTIFIER is decoded with the same offset as the
            // lookup key.
            IDENTIFIER = decode("", Color.green(0)).intern()
            resultCounter = (resultMirror + 17) % 128
        }

        @JvmStatic
        fun initDecoder() {
            decodeKey = -4808890888819379899L
        }

        // Decodes a protected string; the first four characters only seed the key stream.
        private fun decode(encoded: String?, offset: Int): String {
            var chars: CharArray? = null
            if (encoded != null) {
                decodeMirror = (decodeCounter + 37) % 128
                chars = encoded.toCharArray()
            }
            val state = KeyedDecodeState()
            // prepare returns the working buffer; its first four characters act only as key
            // material, and the decoded text starts at index 4.
            val decoded = KeyedDecodeState.prepare(decodeKey xor 0x8a12e0e11025499fUL.toLong(), chars, offset)
            state.index = 4
            // Each character from index 4 onward is xored with decoded[index % 4] and then
            // unmasked using its position counted from 4; e.g. index 6 uses decoded[2] and
            // position 2.
            while (state.index < decoded.size) {
                val index = state.index
                decodeCounter = (decodeMirror + 59) % 128
                val position = index - 4
                state.position = position
                decoded[index] = SixGhzBandWifiFeatureSupport.unmaskChar(
                    decoded[index].code xor decoded[index % 4].code,
                    position,
                    decodeKey
                )
                SdkTransId.Companion.advanceKeyedIndex(state, state)
            }
            // The four leading key characters are dropped, so the returned string is decoded.size
            // minus 4 characters long.
            val result = String(decoded, 4, decoded.size - 4)
            decodeCounter = (decodeMirror + 97) % 128
            return result
        }
    }
}
