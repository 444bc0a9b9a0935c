/*
 * Reads one secure setting, whose key is decoded at run time, and turns it into a boolean device
 * parameter. decode runs 16 rounds over each pair of characters using four char keys, which
 * initDecodeKeys sets before init decodes IDENTIFIER. getDeviceParameterResult decodes its key the
 * same way, reads it through the injected Settings, applies toBooleanOrNull and passes the result
 * to a.p.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.view.ViewConfiguration
import atd.cipher.PairCursor
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.cipherRound
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.microsoft.clarity.K2.a

internal class AccessibilityEnabled(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    companion object {

        /**
         * XOR_KEY unmasks key0 and key2 at each use, while key1 and key3 go to cipherRound
         * unchanged.
         */
        private const val XOR_KEY = -0x4ff07ac7ff3d2145L

        private var key0: Char = '\u0000'
        private var key1: Char = '\u0000'
        private var key3: Char = '\u0000'
        private var key2: Char = '\u0000'

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            // For any touch slop below 256 the shift is 0, so the length is 4.
            IDENTIFIER = decode("", 4 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()
        }

        @JvmStatic
        fun initDecodeKeys() {
            key0 = '\u31a8'
            key1 = '\u07fa'
            key3 = '\uca8a'
            key2 = '\u6798'
        }

        // Decodes an obfuscated string constant two characters at a time with 16 cipher rounds
        private fun decode(encoded: String, length: Int): String {
            // Input is consumed two chars at a time, so an odd length would read past the end at
            // chars[index + 1].
            val chars = encoded.toCharArray()
            val pair = PairCursor()
            val result = CharArray(chars.size)
            pair.index = 0
            val block = CharArray(2)
            while (pair.index < chars.size) {
                val index = pair.index
                block[0] = chars[index]
                block[1] = chars[index + 1]
                // sum starts at 58224 and drops by 40503 after each round. The value wraps as an
                // Int.
                var sum = 58224
                for (round in 0 until 16) {
                    val high = block[1]
                    val low = block[0]
                    // Because + binds tighter than infix xor, the second argument is (low + sum)
                    // xor ((low shl 4) + unmasked key0).
                    val mixed = cipherRound(
                        high,
                        low.code + sum xor (low.code shl 4) + (key0.code.toLong() xor XOR_KEY).toInt().toChar().code,
                        low.code ushr 5,
                        key1
                    )
                    block[1] = mixed
                    // The low half is then updated from the new high half, with key2 and key3 in
                    // place of key0 and key1.
                    block[0] = cipherRound(
                        block[0],
                        mixed.code + sum xor (mixed.code shl 4) + (key2.code.toLong() xor XOR_KEY).toInt().toChar().code,
                        mixed.code ushr 5,
                        key3
                    )
                    sum -= 40503
                }
                val position = pair.index
                result[position] = block[0]
                result[position + 1] = block[1]
                Response.advancePair(pair, pair)
            }
            // result matches the input length, and only the first length chars are returned.
            return String(result, 0, length)
        }
    }

    /**
     * The length is 21 plus the top byte of the maximum drawing cache size. A missing or
     * non-boolean value gives NULL_OR_BLANK.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = settings.get(decode("", (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 21).intern())
            ?.toBooleanOrNull()
            ?.let { a.p(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
}
