/*
 * Reports the SIM carrier ID name as a string device parameter on Android P and above, and decodes
 * its identifier once at class load. getDeviceParameterResult reads simCarrierIdName from the
 * inherited telephonyManager and fails with NULL_OR_BLANK when the manager or the name is null.
 * decrypt shifts each character by offset, keys it with charKey through
 * TextChallengeInput.applyKey, rotates the array left and can reverse it, so initKey must run
 * first. Static counters shared by all instances advance modulo 128 along the way.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ExpandableListView

import atd.decoding.ShiftCipherState

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * A parameter containing the device's SIM carrier ID name.
 *
 * @param applicationContext The application context.
 */
internal class SimCarrierIdName(applicationContext: Application) : TelephonyDeviceParameter(applicationContext) {

    /**
     * The counter is advanced on entry, before the version check, so it moves on every call,
     * including calls that fail.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            accessCounter = (accessCounterMirror + 9) % 128
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val manager = telephonyManager
            if (manager != null) {
                val value = manager.simCarrierIdName
                // Only a null name fails; an empty name still becomes a StringValue success.
                if (value != null) {
                    accessCounter = (accessCounterMirror + 81) % 128
                    // The CharSequence is converted with toString so that the result holds a plain
                    // String.
                    val name = value.toString()
                    accessCounterMirror = (accessCounter + 19) % 128
                    val success = DeviceParameterResult.Success.StringValue(name)
                    val step = accessCounterMirror + 1
                    accessCounter = step % 128
                    if (step % 2 == 0) {
                        // Integrity trap: divides by zero.
                        val trap = 52 / 0
                    }
                    return success
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var charKey = 0
        private var accessCounterMirror = 0
        private var accessCounter = 1

        /**
         * A string identifier key of the parameter.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            val offset = TextUtils.lastIndexOf("", '0', 0) + 70
            val complexToFloat = TypedValue.complexToFloat(0)
            // The sign of complexToFloat(0) is mapped to 1, 0 or -1 and subtracted from 4. A zero
            // result gives a length of 4, the size of the encoded string.
            val length = 4 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            val rotation = 4 - ExpandableListView.getPackedPositionGroup(0L)
            val result = arrayOfNulls<Any>(1)
            decrypt("\u0002\ufffc\ufffa\n", true, offset, length, rotation, result)
            IDENTIFIER = (result[0] as String).intern()
            accessCounter = (accessCounterMirror + 23) % 128
        }

        /**
         * Sets the key used to decode the identifier.
         */
        @JvmStatic
        fun initKey() {
            charKey = 794116177
        }

        /**
         * Shifts and keys each character of [encoded], rotates the result by [rotation],
         * optionally reverses it and stores the resulting string in [result].
         */
        private fun decrypt(
            encoded: String,
            reverse: Boolean,
            offset: Int,
            length: Int,
            rotation: Int,
            result: Array<Any?>
        ) {
            // Counter parity is checked before any decoding, and an odd step throws
            // NullPointerException. From the initial mirror value 1 the step is 16, which is even.
            val step = decodeCounterMirror + 15
            decodeCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            val state = ShiftCipherState()
            var decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeCounterMirror = (decodeCounter + 125) % 128
                state.currentChar = chars[index]
                // Each character is first shifted up by offset and then passed through applyKey
                // with charKey. state.currentChar keeps the source character for the helper calls.
                decoded[index] = (chars[index].code + offset).toChar()
                decoded[index] = TextChallengeInput.applyKey(decoded[index], charKey)
                MaliciousApps.stepIndex(state, state)
            }
            // Left rotation: the first rotation characters of the copy move to the end and the
            // rest move to the front. With length 4 and rotation 1, abcd becomes bcda, and a
            // rotation equal to length leaves the order unchanged.
            if (rotation > 0) {
                decodeCounter = (decodeCounterMirror + 113) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, decoded, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, decoded, 0, length - head)
            }
            // Reversal writes decoded[length - index - 1] into position index, so abcd becomes
            // dcba. The counter parity sets the index the loop starts from.
            if (reverse) {
                val reverseStep = decodeCounterMirror + 85
                decodeCounter = reverseStep % 128
                val reversed: CharArray
                if (reverseStep % 2 != 0) {
                    reversed = CharArray(length)
                    state.index = 1
                } else {
                    reversed = CharArray(length)
                    state.index = 0
                }
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = decoded[length - index - 1]
                    MaliciousApps.stepIndex(state, state)
                }
                decoded = reversed
            }
            result[0] = String(decoded)
        }
    }
}
