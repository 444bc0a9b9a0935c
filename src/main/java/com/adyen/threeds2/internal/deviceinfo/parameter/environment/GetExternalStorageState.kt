/*
 * Reports the primary external storage state string from Environment as a device parameter. The
 * companion sets four char keys, then decodes IDENTIFIER from a four-char sequence with a 16-round
 * pairwise cipher and interns it. It then loads the native library cfb344, which backs the
 * external function s. Because all of this runs during class initialization, the keys exist before
 * decode runs and the library is loaded before s can be reached. Private counters carry parity
 * checks from init into getDeviceParameterResult.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.environment

import android.graphics.Color
import android.os.Environment

import atd.cipher.PairCipherState

import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.decipherRound

class GetExternalStorageState : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        // resultCounter is 34 after init and stays even: callCounter = even + 57 is odd, and odd +
        // 107 reduced mod 128 is even. So check is odd and nothing is thrown; the first call gives
        // 103, 91 and 70.
        val check = resultCounter + 69
        callCounter = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        callCounter = (resultCounter + 57) % 128
        // This returns one of the Environment MEDIA_* state names, such as the mounted or removed
        // state.
        val externalStorageState: String = Environment.getExternalStorageState()
        val value = DeviceParameterResult.Success.StringValue(externalStorageState)
        resultCounter = (callCounter + 107) % 128
        return value
    }

    companion object {
        private var decodeCounter = 0
        private var decodeLoopCounter = 1
        private var firstHalfKey = '\u0000'
        private var secondHalfMask = '\u0000'
        private var callCounter = 1
        private var secondHalfKey = '\u0000'
        private var firstHalfMask = '\u0000'
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // The keys must be set before decode, which reads all four of them.
            initCipherKeys()
            // Color.alpha(0) is 0, so the length is 4, which is the full input.
            val length = Color.alpha(0) + 4
            val out = arrayOfNulls<Any>(1)
            decode("\ub512\u715d\u3c3f\u6f9e", length, out)
            IDENTIFIER = (out[0] as String).intern()
            // If the library cannot be loaded, class initialization fails and IDENTIFIER and s
            // become unusable.
            System.loadLibrary("cfb344")
            resultCounter = (callCounter + 33) % 128
        }

        @JvmStatic
        fun initCipherKeys() {
            secondHalfMask = '\uc249'
            secondHalfKey = '\u875a'
            firstHalfKey = '\u2476'
            firstHalfMask = '\u7738'
        }

        // Decodes an obfuscated string literal of the given length into out[0].
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            decodeCounter = (decodeLoopCounter + 23) % 128
            val chars = encoded.toCharArray()
            val state = PairCipherState()
            val decoded = CharArray(chars.size)
            state.index = 0
            // Input is consumed two chars at a time, so its length must be even.
            val pair = CharArray(2)
            while (true) {
                var index = state.index
                if (index >= chars.size) {
                    break
                }
                pair[0] = chars[index]
                index++
                pair[1] = chars[index]
                // sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16*40503 =
                // -589824 after the sixteenth round.
                var sum = 58224
                repeat(16) {
                    decodeCounter = (decodeLoopCounter + 107) % 128
                    val second = pair[1]
                    val first = pair[0]
                    // Each round first rebuilds the second char from the first, then the first
                    // from the new second, each with its own key and mask, so the order of the two
                    // updates matters.
                    val updated = decipherRound(
                        second,
                        (first.code + sum) xor
                            ((first.code shl 4) + (secondHalfMask.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        first.code ushr 5,
                        secondHalfKey
                    )
                    pair[1] = updated
                    pair[0] = decipherRound(
                        pair[0],
                        (updated.code + sum) xor
                            ((updated.code shl 4) + (firstHalfMask.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        updated.code ushr 5,
                        firstHalfKey
                    )
                    sum -= 40503
                }
                val position = state.index
                decoded[position] = pair[0]
                decoded[position + 1] = pair[1]
                // The loop ends only once Response.advancePair has moved state.index past the
                // input.
                Response.advancePair(state, state)
            }
            // Only the first length chars are kept, so the pair-sized buffer can carry a shorter
            // string.
            val result = String(decoded, 0, length)
            decodeCounter = (decodeLoopCounter + 73) % 128
            out[0] = result
        }

        /**
         * This method has no Kotlin body; its implementation comes from the library loaded in
         * init, which has run by the time the companion is reachable.
         */
        @JvmStatic
        external fun s(
            firstObject: Any?,
            secondObject: Any?,
            firstInt: Int,
            secondInt: Int,
            thirdObject: Any?,
            fourthObject: Any?,
            thirdInt: Int,
            fourthInt: Int,
            fifthObject: Any?,
            fifthInt: Int,
            sixthObject: Any?
        ): Int
    }
}
