/*
 * Reports the device manufacturer from Build.MANUFACTURER as a string device parameter. The
 * companion's init block decodes IDENTIFIER once from a four-char string. Decoding shifts each
 * char by a fixed offset and then by charKey, and can then rotate and reverse the result, so
 * initKey must run before decode. The heap and stack counters are shared and cycle modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.telephony.cdma.CdmaCellLocation
import android.view.KeyEvent
import android.widget.ExpandableListView

import codec.state.CharDecoderState

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

internal class Manufacturer : DeviceParameter() {
    public override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        // The manufacturer string is returned unchanged. Every update keeps heap and stack within
        // 0 to 127.
        stack = (heap + 51) % 128
        stack = (heap + 37) % 128
        val manufacturer: String = Build.MANUFACTURER
        val value = DeviceParameterResult.Success.StringValue(manufacturer)
        val counter = heap + 51
        stack = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        heap = (stack + 39) % 128
        return value
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var stepCounter = 0
        private var passCounter = 1
        private var charKey = 0
        private var stack = 0
        private var heap = 1

        init {
            initKey()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Each platform call gets constant arguments, so offset, length and rotation are fixed
            // values. length sets how many chars of the encoded string are read, so it must not
            // exceed that string's length.
            val offset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 172
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val length = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 4
            val rotation = 4 - KeyEvent.getDeadChar(0, 0)
            val result = arrayOfNulls<Any>(1)
            decode("\ufffb\u0000\ufffb\u000c", true, offset, length, rotation, result)
            IDENTIFIER = (result[0] as String).intern()
            val counter = stack + 29
            heap = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Shifts each char, then optionally rotates and reverses the result.
        private fun decode(encoded: String?, reverse: Boolean, offset: Int, length: Int, rotation: Int, result: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val state = CharDecoderState()
            var decoded = CharArray(length)
            state.index = 0
            // The loop ends only once MaliciousApps.advance moves state.index up to length. Each
            // char gets offset added first and then goes through shiftChar with charKey.
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                passCounter = (stepCounter + 65) % 128
                state.current = chars!![position]
                decoded[position] = (chars[position].code + offset).toChar()
                decoded[position] = TextChallengeInput.shiftChar(decoded[position], charKey)
                MaliciousApps.advance(state, state)
            }
            // Rotates left by rotation: for "abcde" with rotation 2, the first two chars move to
            // the end, giving "cdeab". rotation must not exceed length, or arraycopy throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val firstRotation = state.rotation
                System.arraycopy(copy, 0, decoded, length - firstRotation, firstRotation)
                val secondRotation = state.rotation
                System.arraycopy(copy, secondRotation, decoded, 0, length - secondRotation)
            }
            // Reverses the already rotated chars, so "cdeab" becomes "baedc". The rotation
            // therefore always happens before the reversal.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        break
                    }
                    passCounter = (stepCounter + 85) % 128
                    reversed[position] = decoded[length - position - 1]
                    MaliciousApps.advance(state, state)
                }
                decoded = reversed
            }
            result[0] = String(decoded)
        }

        /**
         * Sets the key that every shiftChar call in decode reads. The init block calls it before
         * decoding.
         */
        @JvmStatic
        fun initKey() {
            charKey = 794116136
        }
    }
}
