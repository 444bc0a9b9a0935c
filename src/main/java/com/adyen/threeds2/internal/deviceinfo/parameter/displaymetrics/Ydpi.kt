/*
 * Reports the screen's vertical density as a float device parameter from the inherited
 * displayMetrics. The companion decodes IDENTIFIER once, at class load, in two passes. The first
 * pass turns each input char into a long using a stepping cipher state and a masked key, and the
 * second narrows each long back to a char. Private counters link init and getDeviceParameterResult
 * through parity checks.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.text.TextUtils

import atd.cipher.LongCipherState
import atd.cipher.LongCipherStepper

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

class Ydpi(application: Application) :
    DisplayMetricsDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.FloatValue {
        // resultCounter is set only in init, to 81, so check is always 172 and step is always 92.
        // Both are even, so no exception is thrown and the else branch builds the returned value.
        val check = resultCounter + 91
        callCounter = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
        val step = resultCounter + 11
        callCounter = step % 128
        val value: DeviceParameterResult.Success.FloatValue
        if (step % 2 != 0) {
            value = DeviceParameterResult.Success.FloatValue(displayMetrics.ydpi)
            val trap = 23 / 0
        } else {
            value = DeviceParameterResult.Success.FloatValue(displayMetrics.ydpi)
        }
        callCounter = (resultCounter + 53) % 128
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeLoopCounter = 1
        private var cipherKey = 0L
        private var callCounter = 0
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            resultCounter = 1
            initCipherKey()
            // The seed is 32718 shifted by the TextUtils lookup result, and decode stores it in
            // the cipher state.
            val seed = TextUtils.indexOf("", '0', 0, 0) + 32718
            val out = arrayOfNulls<Any>(1)
            decode("\u1990\u662d\ue678\u6683", seed, out)
            IDENTIFIER = (out[0] as String).intern()
            // callCounter is still 0 here, giving 81, which is odd, so init completes with
            // resultCounter fixed at 81.
            val next = callCounter + 81
            resultCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCipherKey() {
            // This reassigns the same constant each time, so calling it again leaves decoding
            // unchanged.
            cipherKey = -8513243706527540336L
        }

        // Decodes an obfuscated string literal into out[0].
        private fun decode(encoded: String, seed: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            decodeCounter = (decodeLoopCounter + 27) % 128
            val state = LongCipherState()
            // Both loops rely on LongCipherStepper.advance to move state.index, and the index is
            // reset to 0 between them.
            state.seed = seed
            val length = chars.size
            val scrambled = LongArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // The key is masked with a fixed constant before each XOR, so the stored cipherKey
                // is never applied directly.
                scrambled[index] = SecurityCheckerImpl.scrambleChar(chars[index], state, state) xor
                    (cipherKey xor 0x6ccfc9ec45e78241L)
                LongCipherStepper.advance(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            decodeLoopCounter = (decodeCounter + 107) % 128
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                decodeCounter = (decodeLoopCounter + 89) % 128
                // Only the low 16 bits of each long survive toInt().toChar(); for example, 0x10041
                // becomes 'A' (0x41).
                decoded[index] = scrambled[index].toInt().toChar()
                LongCipherStepper.advance(state, state)
            }
            out[0] = String(decoded)
        }
    }
}
