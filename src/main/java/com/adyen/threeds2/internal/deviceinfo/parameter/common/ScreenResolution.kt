/*
 * Reports the display size from the Application's DisplayMetrics as width then height, formatted
 * into a decoded pattern. It fails with NULL_OR_BLANK when either dimension lies outside
 * 0..999,999. In the companion, decrypt gets a char array from Expander.expand whose first four
 * chars act as a key prefix. Every later char is XORed with the prefix char at position % 4 and
 * passed through SixGhzBandWifiFeatureSupport.decodeChar. The prefix is dropped from the result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.os.SystemClock
import android.view.KeyEvent
import atd.cipher.Expander
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

/**
 * Screen resolution of the user's device.
 */
internal class ScreenResolution internal constructor(private val application: Application) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val metrics = application.resources.displayMetrics

            val height = metrics.heightPixels
            // A negative or too-large height skips straight to the Failure result.
            if (height >= 0 && height < 1_000_000) {
                val counter = stateCounterNext
                val tick = counter + 111
                stateCounter = tick % 128
                val width = metrics.widthPixels
                if (tick % 2 != 0) {
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val unused = 55 / 0
                }
                val withinRange = if (width >= 0 && width < 1_000_000) {
                    // The counter updates in these branches do not change the returned value.
                    stateCounter = (counter + 103) % 128
                    true
                } else {
                    false
                }
                if (withinRange) {
                    stateCounter = (counter + 113) % 128
                    val out = arrayOfNulls<Any>(1)
                    // compareTo yields -1, 0 or 1, and decrypt passes that value to
                    // Expander.expand as its count.
                    decrypt("", SystemClock.elapsedRealtime().compareTo(0L), out)
                    val result = String.format((out[0] as String).intern(), metrics.widthPixels, metrics.heightPixels)

                    return DeviceParameterResult.Success.StringValue(result)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeCounterNext = 1
        private var stateCounterNext = 1
        /**
         * Stays 0 until initCipherSeed runs, so init calls it before decrypt.
         */
        private var cipherSeed: Long = 0L
        private var stateCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherSeed()
            val count = 1 - KeyEvent.getDeadChar(0, 0)
            val out = arrayOfNulls<Any>(1)
            decrypt("", count, out)
            IDENTIFIER = (out[0] as String).intern()
            stateCounter = (stateCounterNext + 77) % 128
        }

        // Decodes an encoded string constant and stores it in out[0].
        private fun decrypt(encoded: String?, count: Int, out: Array<Any?>) {
            var source: CharArray? = null
            var tick = (decodeCounter + 39) % 128
            decodeCounterNext = tick
            if (encoded != null) {
                tick += 123
                decodeCounter = tick % 128
                source = encoded.toCharArray()
            }
            val cursor = Expander()
            val chars = Expander.expand(cipherSeed xor -0x75ed1f1eefdab661L, source, count)
            // Positions 0..3 are the prefix. For example, position 9 is XORed with chars[1] and
            // decoded with offset 5.
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= chars.size) {
                    break
                }
                val offset = position - 4
                cursor.offset = offset
                chars[position] = SixGhzBandWifiFeatureSupport.decodeChar(
                    chars[position].code xor chars[position % 4].code, offset, cipherSeed)
                // The loop ends only if advanceExpander increases cursor.position.
                SdkTransId.advanceExpander(cursor, cursor)
            }
            // Needs at least four chars, otherwise the String constructor throws.
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Sets the seed used to decode the string constants.
        @JvmStatic
        fun initCipherSeed() {
            cipherSeed = -2393534271549479812L
        }
    }
}
