/*
 * Reports the system-on-chip manufacturer from Build.SOC_MANUFACTURER as a string result, or an
 * UNSUPPORTED_OR_DEPRECATED failure on older API levels. At class load the companion builds
 * IDENTIFIER once. initDecodeKey sets the key, then decode turns a four-char encoded literal into
 * text, which is interned. The companion counters are shared by every instance, and their parity
 * steers both the API check and the throw check.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import atd.decoding.CharShiftState
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

class SocManufacturer : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // After class load callCounter is 41 (see init), so step is 116, which is even, and
            // the check compares against Build.VERSION_CODES.S. callCounter is only read here, so
            // every call takes that branch.
            val step = callCounter + 75
            callGuard = step % 128
            // The counter parity selects the required API level
            if (if (step % 2 != 0) Build.VERSION.SDK_INT < 48 else Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // SOC_MANUFACTURER exists only from API level S, so older devices get a failure
                // instead of a read of the field.
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val value = DeviceParameterResult.Success.StringValue(
                Build.SOC_MANUFACTURER
            )
            // With callCounter at 41, check is 128, which is even, so the throw below is skipped
            // and the string value is returned.
            val check = callCounter + 87
            callGuard = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

    companion object {
        private var decodeCounter = 0
        private var decodeGuard = 1
        private var decodeKey = 0
        private var callGuard = 0
        private var callCounter = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // decode reads decodeKey, so initDecodeKey has to run before it.
            initDecodeKey()
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so offset works out to
            // 252.
            val offset = -16776964 - Color.rgb(0, 0, 0)
            // Shifting the fading edge length right by 16 gives 0 for any length under 65536, so
            // length is 4, matching the four encoded chars.
            val length = (ViewConfiguration.getFadingEdgeLength() shr 16) + 4
            // resolveSize with size 0 and an unspecified spec of 0 returns 0, so rotation is 2.
            val rotation = 2 - View.resolveSize(0, 0)
            val result = arrayOfNulls<Any>(1)
            // decode writes its text into result[0] rather than returning it, and true asks for
            // reversal after the rotation.
            decode("\ufffb\u000b\ufffe\uffff", true, offset, length, rotation, result)
            IDENTIFIER = (result[0] as String).intern()
            // callGuard is still 0 here, so step is 41, which is odd: callCounter becomes 41 and
            // the throw is not taken.
            val step = callGuard + 41
            callCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 794116249
        }

        // Rebuilds an obfuscated string: shift and key each char, rotate, optionally reverse
        private fun decode(encoded: String?, reverse: Boolean, offset: Int, length: Int, rotation: Int, out: Array<Any?>) {
            decodeGuard = (decodeCounter + 1) % 128
            // source is dereferenced with !! inside the loop, so encoded may be null only when
            // length is 0, and it must hold at least length chars.
            val source = encoded?.toCharArray()
            val state = CharShiftState()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                // The loop ends only when state.index reaches length, so it depends on
                // nextShiftIndex moving the index forward on each pass.
                val position = state.index
                if (position >= length) {
                    break
                }
                decodeGuard = (decodeCounter + 115) % 128
                state.current = source!![position].code
                // Each char code is moved by offset, wrapping into 16 bits through toChar, and
                // then passed to shiftChar with decodeKey.
                chars[position] = (state.current + offset).toChar()
                chars[position] = TextChallengeInput.shiftChar(chars[position], decodeKey)
                MaliciousApps.nextShiftIndex(state, state)
            }
            // This rotates left by rotation places through a scratch copy, so with length 4 and
            // rotation 2, abcd becomes cdab. A rotation larger than length makes the copy ranges
            // invalid.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
            }
            // Reversal runs after rotation, so abcd with rotation 2 and reverse set ends as badc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        break
                    }
                    decodeGuard = (decodeCounter + 91) % 128
                    reversed[position] = chars[length - position - 1]
                    MaliciousApps.nextShiftIndex(state, state)
                }
                chars = reversed
            }
            val decoded = String(chars)
            val step = decodeCounter + 105
            decodeGuard = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // The text is handed back through the one-slot out array, which the caller casts to
            // String.
            out[0] = decoded
        }
    }
}
