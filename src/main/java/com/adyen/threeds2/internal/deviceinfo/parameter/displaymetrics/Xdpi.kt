/*
 * Reports the screen's horizontal density as a float device parameter, read from the
 * displayMetrics inherited from DisplayMetricsDeviceParameter. The companion builds IDENTIFIER
 * once, at class load, by decoding a fixed char sequence, so it exists before any instance does.
 * Private counters carry parity checks from init into getDeviceParameterResult.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.os.SystemClock

import atd.cipher.OffsetCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

class Xdpi(application: Application) :
    DisplayMetricsDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.FloatValue {
        // resultCounter is 41 after init and stays odd: callCounter = odd + 31 is even, and
        // resultCounter = even + 101 is odd again. So check = odd + 57 is even and nothing is
        // thrown; the first call gives 72, 45 and check 102.
        callCounter = (resultCounter + 31) % 128
        resultCounter = (callCounter + 11) % 128
        val value = DeviceParameterResult.Success.FloatValue(displayMetrics.xdpi)
        resultCounter = (callCounter + 101) % 128
        val check = resultCounter + 57
        callCounter = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeLoopCounter = 1
        private var callCounter = 0
        private var cipherKey = 0L
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            resultCounter = 1
            initCipherKey()
            // elapsedRealtime is above zero once the device has booted, so compareTo yields 1 and
            // the offset is 0.
            val offset = SystemClock.elapsedRealtime().compareTo(0L) - 1
            val out = arrayOfNulls<Any>(1)
            decode("\ud33f\ud37e\uadd6\u2fcd\u8ed5\u8ab2\u33a5\ub5ef", offset, out)
            IDENTIFIER = (out[0] as String).intern()
            // callCounter is still 0 here, so next is 41, which is odd, and init finishes.
            val next = callCounter + 41
            resultCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = 1259853203772394421L
        }

        // Decodes an obfuscated string literal into out[0].
        private fun decode(encoded: String, offset: Int, out: Array<Any?>) {
            decodeCounter = (decodeLoopCounter + 31) % 128
            val chars = encoded.toCharArray()
            val state = OffsetCipherState()
            // prepare returns the working char array, whose first four entries act as a repeating
            // mask, so decoding starts at index 4.
            val decoded = OffsetCipherState.prepare(cipherKey xor 0x8a12e0e11025499fUL.toLong(), chars, offset)
            state.index = 4
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    break
                }
                decodeLoopCounter = (decodeCounter + 109) % 128
                val position = index - 4
                state.position = position
                // Each char is XORed with mask entry index % 4 and unscrambled with its position
                // counted from the first output char; for example, index 6 uses mask entry 2 and
                // position 2.
                decoded[index] = SixGhzBandWifiFeatureSupport.unscramble(
                    decoded[index].code xor decoded[index % 4].code, position, cipherKey
                )
                SdkTransId.advanceOffsetCipher(state, state)
            }
            // The four mask chars are dropped, so the result is four chars shorter than the
            // prepared array.
            out[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
