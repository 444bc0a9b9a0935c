/*
 * Reports the density in dpi from the application's current Configuration as an integer device
 * parameter. getDeviceParameterResult returns an IntValue for non-negative densities and a
 * NULL_OR_BLANK failure for negative ones. The companion builds IDENTIFIER by decoding a constant
 * in two-char blocks over 16 rounds, using keyA to keyD, which initKeys must set first. As in the
 * other parameter classes, stateA, stateB and the scramble indexes are companion-wide counters
 * kept modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.text.TextUtils
import cipher.state.BlockDecodeState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.D

@Suppress("SameParameterValue")
class DensityDpi(private val application: Application) : DeviceParameter() {

    /**
     * After the companion initializer, stateA is 71, so the first call computes i = 92. That is
     * even, so the density is read and checked.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val i = stateA + 21
        stateB = i % 128
        if (i % 2 != 0) {
            val unusedDensityDpi = application.resources.configuration.densityDpi
            throw NullPointerException()
        }
        val densityDpiInt = application.resources.configuration.densityDpi
        // A negative density also moves stateA, which changes the parity the next call sees.
        val isValid: Boolean = if (densityDpiInt >= 0) {
            true
        } else {
            stateA = (stateB + 107) % 128
            false
        }
        // only non-negative densities are reported
        val validDensityDpi: Int? = if (isValid) densityDpiInt else null
        if (validDensityDpi != null) {
            return DeviceParameterResult.Success.IntValue(validDensityDpi)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        
        private var scrambleIndexA: Int = 0
        private var scrambleIndexB: Int = 1
        
        private var keyA: Char = '\u0000'
        private var keyB: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'
        private var stateA: Int = 1
        private var stateB: Int = 0

        @JvmField
        val IDENTIFIER: String

        init {
            stateA = 1
            initKeys()
            // lastIndexOf on an empty string returns -1, so i is 4. This is the decoded length and
            // matches the four encoded chars.
            val i = (3 - TextUtils.lastIndexOf("", '0', 0))

            val os = arrayOfNulls<Any>(1)
            decodeString(
                "\u0320\uf45c\ub495\u4483",
                i,
                os,
            )

            IDENTIFIER = (os[0] as String).intern()
            // With stateB still 0, stateA ends at 71 after initialization.
            stateA = (stateB + 71) % 128
        }

        @JvmStatic
        fun initKeys() {
            // The four key chars feed the two halves of every round in decodeString, so they must
            // be set before it runs.
            keyC = '\ufd44'
            keyA = '\u8eff'
            keyD = '\ue8b2'
            keyB = '\u208c'
        }

        // region decodeString
        // Decodes an obfuscated string constant in two-character blocks over 16 rounds
        // and stores the first `length` characters in output[0].
        private fun decodeString(encodedString: String?, length: Int, output: Array<Any?>) {
            val i = scrambleIndexB
            scrambleIndexA = (i + 41) % 128
            if (encodedString != null) scrambleIndexA = (i + 33) % 128

            val encodedChars = encodedString!!.toCharArray()
            val i2 = BlockDecodeState()

            val decodedBytes = CharArray(encodedChars.size)
            i2.CipherOutputStream = 0

            val temp = CharArray(2)

            // Each pass reads the chars at CipherOutputStream and CipherOutputStream + 1, so the
            // encoded input must have an even length.
            while (i2.CipherOutputStream < encodedChars.size) {
                temp[0] = encodedChars[i2.CipherOutputStream]
                temp[1] = encodedChars[i2.CipherOutputStream + 1]
                // i5 starts at 58224 and drops by 40503 each round: 58224, 17721, -22782, and so
                // on. It adds a different term in each of the 16 rounds.
                var i5 = 58224
                for (b in 0..15) {
                    scrambleIndexB = (scrambleIndexA + 71) % 128
                    val second = temp[1]
                    val first = temp[0]
                    // temp[1] is updated from temp[0] with keyC and keyA, then temp[0] from the
                    // new temp[1] with keyB and keyD. Swapping these two steps would change the
                    // output.
                    val updatedSecond = D(
                        second,
                        (first.code + i5) xor
                            ((first.code shl 4) + (keyC.code.toLong() xor 0xb00f853800c2debbuL.toLong()).toInt().toChar().code),
                        first.code ushr 5,
                        keyA,
                    )
                    temp[1] = updatedSecond
                    temp[0] = D(
                        temp[0],
                        (updatedSecond.code + i5) xor
                            ((updatedSecond.code shl 4) + (keyB.code.toLong() xor 0xb00f853800c2debbuL.toLong()).toInt().toChar().code),
                        updatedSecond.code ushr 5,
                        keyD,
                    )

                    i5 -= 40503
                }
                decodedBytes[i2.CipherOutputStream] = temp[0]
                decodedBytes[i2.CipherOutputStream + 1] = temp[1]
                Response.G(i2, i2)
            }

            // Only the first length chars are kept, so the encoded block can be longer than the
            // text it carries.
            val decodedString = String(decodedBytes, 0, length) // init string with results
            scrambleIndexB = (scrambleIndexA + 31) % 128
            output[0] = decodedString
        }
        //endregion
    }
}
