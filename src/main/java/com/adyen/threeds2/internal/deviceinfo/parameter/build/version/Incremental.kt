/*
 * Reports Build.VERSION.INCREMENTAL as a device parameter and derives IDENTIFIER by offsetting and
 * shifting four chars, then rotating and reversing them. The key must be set by the init block
 * before IDENTIFIER is decoded. All three numeric arguments come from runtime calls, so each
 * depends on those calls returning their usual values.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import android.os.SystemClock
import android.view.View
import atd.b.CharCursor
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import kotlin.math.sign

class Incremental : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue =
        DeviceParameterResult.Success.StringValue(Build.VERSION.INCREMENTAL)

    companion object {

        private var key: Int = 0

        init {
            initKey()
        }

        @JvmField
        val IDENTIFIER: String = decode(
            "\u0000\ufffa\u000b\ufffb",
            true,
            66 - SystemClock.uptimeMillis().sign,
            4 - (android.os.Process.myPid() shr 22),
            View.MeasureSpec.getMode(0) + 3
        ).intern()

        @JvmStatic
        fun initKey() {
            key = 794116180
        }

        // Offsets and shifts every char, then rotates and optionally reverses the result.
        private fun decode(encoded: String, reverse: Boolean, offset: Int, length: Int, rotation: Int): String {
            val chars = encoded.toCharArray()
            val cursor = CharCursor()
            var output = CharArray(length)
            cursor.index = 0
            // The loop is bounded by length, not chars.size, so encoded must hold at least length
            // chars.
            while (cursor.index < length) {
                val i = cursor.index
                cursor.current = chars[i]
                // Adding the offset wraps at 16 bits, because toChar keeps only the low bits.
                output[i] = (cursor.current.code + offset).toChar()
                output[i] = TextChallengeInput.shiftChar(output[i], key)
                MaliciousApps.advance(cursor, cursor)
            }
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                val tail = cursor.rotation
                // With length 4 and rotation 3, copy[0..2] moves to output[1..3] and copy[3] moves
                // to output[0], turning [a,b,c,d] into [d,a,b,c].
                System.arraycopy(copy, 0, output, length - tail, tail)
                val head = cursor.rotation
                System.arraycopy(copy, head, output, 0, length - head)
            }
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val i = cursor.index
                    // Reversal runs after rotation, so swapping these two steps would give a
                    // different result.
                    reversed[i] = output[length - i - 1]
                    MaliciousApps.advance(cursor, cursor)
                }
                output = reversed
            }
            return String(output)
        }
    }
}
