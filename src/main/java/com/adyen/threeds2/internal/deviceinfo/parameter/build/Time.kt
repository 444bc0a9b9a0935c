/*
 * Reports Build.TIME, the build timestamp in milliseconds since the epoch, and its return type
 * allows only a LongValue success, never a Failure. IDENTIFIER is built at class load by running a
 * four-char encoded literal through decode. Each char is offset and shifted with decodeKey, then
 * the array is rotated left and, for this call, not reversed. getDeviceParameterResult writes
 * callCounter on every call, and the parity of the companion counters decides whether the throw
 * checks fire.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.os.Process
import android.view.ViewConfiguration
import atd.decoding.CharShiftState
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

class Time : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.LongValue {
            // callCounter stays odd: it starts at 1, inner is then even, so callGuard is even and
            // adding 81 makes callCounter odd again. As a result outer and inner are always even
            // and neither throw fires. On the first call outer is 82, inner is 24, and callCounter
            // becomes 105.
            val outer = callCounter + 81
            callGuard = outer % 128
            val inner = callCounter + 23
            callGuard = inner % 128
            val value = DeviceParameterResult.Success.LongValue(Build.TIME)
            if (inner % 2 != 0) {
                throw NullPointerException()
            }
            callCounter = (callGuard + 81) % 128
            if (outer % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

    companion object {
        private var decodeCounter = 0
        private var decodeGuard = 1
        private var callCounter = 1
        private var decodeKey = 0
        private var callGuard = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // Shifting the window touch slop right by 8 gives 0 for any slop under 256, so offset
            // is 105.
            val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 105
            // Thread ids below 2^22 shift to 0, so length is 4, matching the four encoded chars.
            val length = (Process.myTid() shr 22) + 4
            // A long-press timeout under 65536 ms shifts to 0, so rotation is 3.
            val rotation = 3 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val result = arrayOfNulls<Any>(1)
            // false keeps the rotated text without reversal.
            decode("\ufff9\ufffe\u0000\n", false, offset, length, rotation, result)
            IDENTIFIER = (result[0] as String).intern()
            // callCounter is 1 here, so callGuard becomes 68, while callCounter itself is left
            // unchanged.
            callGuard = (callCounter + 67) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 794116205
        }

        // Rebuilds an obfuscated string: shift and key each char, rotate, optionally reverse
        private fun decode(encoded: String?, reverse: Boolean, offset: Int, length: Int, rotation: Int, out: Array<Any?>) {
            var source: CharArray? = null
            // A null encoded leaves source null, and the !! in the loop then throws unless length
            // is 0.
            if (encoded != null) {
                source = encoded.toCharArray()
                decodeGuard = (decodeCounter + 31) % 128
            }
            val state = CharShiftState()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                // The loop ends only once state.index reaches length, so it depends on
                // nextShiftIndex advancing the index.
                val position = state.index
                if (position >= length) {
                    break
                }
                decodeGuard = (decodeCounter + 67) % 128
                state.current = source!![position].code
                // Adding offset and converting with toChar wraps the code into 16 bits before
                // shiftChar applies decodeKey.
                chars[position] = (state.current + offset).toChar()
                chars[position] = TextChallengeInput.shiftChar(chars[position], decodeKey)
                MaliciousApps.nextShiftIndex(state, state)
                decodeGuard = (decodeCounter + 23) % 128
            }
            // With length 4 and rotation 3, abcd rotates left to dabc. rotation must not exceed
            // length, or the copy ranges become invalid.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Reversal, when requested, reads the rotated chars from the end, so dabc would become
            // cbad.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    MaliciousApps.nextShiftIndex(state, state)
                    decodeGuard = (decodeCounter + 111) % 128
                }
                chars = reversed
            }
            val decoded = String(chars)
            decodeCounter = (decodeGuard + 55) % 128
            // The decoded text is returned through the one-slot out array, which init casts to
            // String and interns.
            out[0] = decoded
        }
    }
}
