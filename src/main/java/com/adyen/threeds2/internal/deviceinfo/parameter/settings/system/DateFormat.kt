/*
 * Reports the system date-format setting as a string, provided it matches a decoded pattern. It
 * fails with UNSUPPORTED_OR_DEPRECATED on newer SDK levels. It fails with NULL_OR_BLANK when the
 * setting is absent or does not match. The settings key, the pattern and IDENTIFIER all come from
 * decode. decode runs sixteen rounds over each pair of characters using four char keys. initKeys
 * must set those keys before the first decode, which the companion's init does. Static flow
 * counters shared by all instances are updated modulo 128 on each path.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.PointF
import android.os.Build
import android.text.TextUtils
import android.view.ViewConfiguration
import codec.state.PairDecodeState
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.decryptRound
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import kotlin.text.Regex

internal class DateFormat(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val next = flowCounter + 67
            flowSeed = next % 128
            // The SDK cut-off depends on parity. With flowCounter 0, next is 67 (odd), so the
            // failure applies from SDK 31; an even next applies it from SDK 30.
            if (if (next % 2 == 0) Build.VERSION.SDK_INT >= 30 else Build.VERSION.SDK_INT >= 31) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val settings = this.settings
            // For a scroll bar size below 256 the shift yields 0, so 11 characters are kept.
            val length = (ViewConfiguration.getScrollBarSize() shr 8) + 11
            val decoded = arrayOfNulls<Any>(1)
            decode("", length, decoded)
            // Declared var so that a value failing the pattern check can be cleared to null and
            // routed to the failure below.
            var dateFormatString = settings.get((decoded[0] as String).intern())
            if (dateFormatString != null) {
                flowCounter = (flowSeed + 103) % 128
                if (!dateFormatIsValid(dateFormatString)) {
                    flowCounter = (flowSeed + 37) % 128
                    dateFormatString = null
                }
                if (dateFormatString != null) {
                    val branch = flowSeed + 33
                    flowCounter = branch % 128
                    val result: DeviceParameterResult
                    if (branch % 2 != 0) {
                        result = DeviceParameterResult.Success.StringValue(dateFormatString)
                        43 / 0
                    } else {
                        result = DeviceParameterResult.Success.StringValue(dateFormatString)
                    }
                    return result
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    /**
     * Checks the setting text against a pattern decoded on every call. TextUtils.indexOf returns
     * -1 for a character not found in the empty string, so the pattern length is 32.
     */
    private fun dateFormatIsValid(dateFormatString: String): Boolean {
        val length = TextUtils.indexOf("", '0', 0) + 33
        val decoded = arrayOfNulls<Any>(1)
        decode("", length, decoded)
        val pattern = (decoded[0] as String).intern()
        // A new Regex is compiled from the pattern on every call.
        val isValid = Regex(pattern).c(dateFormatString)
        val next = flowCounter + 27
        flowSeed = next % 128
        if (next % 2 == 0) {
            42 / 0
        }
        return isValid
    }

    companion object {
        private var decodeFlowState = 0
        private var decodeFlowSeed = 1
        /**
         * The four round keys read by decode. They stay zero until initKeys runs.
         */
        private var thirdKey = '\u0000'
        private var firstKey = '\u0000'
        private var secondKey = '\u0000'
        private var fourthKey = '\u0000'
        private var flowSeed = 1
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            ViewConfiguration.getMaximumDrawingCacheSize()
            ViewConfiguration.getKeyRepeatTimeout()
            PointF.length(0.0f, 0.0f)
            // indexOf returns -1 here, so IDENTIFIER keeps 4 decoded characters.
            val length = 3 - TextUtils.indexOf("", '0')
            val decoded = arrayOfNulls<Any>(1)
            decode("", length, decoded)
            IDENTIFIER = (decoded[0] as String).intern()
            val next = flowSeed + 113
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            // Must run before decode, since every round mixes these keys into the pair.
            firstKey = '\ud11d'
            secondKey = '\uac71'
            fourthKey = '\ud615'
            thirdKey = '\u4c60'
        }

        /** Decodes an obfuscated string in 16-round character pairs and stores the first [length] chars in out[0]. */
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val next = decodeFlowState + 105
            decodeFlowSeed = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            val source = encoded?.toCharArray()
            val state = PairDecodeState()
            // Characters are consumed two at a time, so the source must be non-null and of even
            // length.
            val decoded = CharArray(source!!.size)
            state.index = 0
            val pair = CharArray(2)
            while (true) {
                var index = state.index
                if (index >= source.size) {
                    break
                }
                decodeFlowState = (decodeFlowSeed + 59) % 128
                val flow = decodeFlowState
                pair[0] = source[index]
                index++
                pair[1] = source[index]
                decodeFlowSeed = (flow + 49) % 128
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so after the
                // first round it is 17721 and after the second -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // The right half is updated first from the old left half. The left half is
                    // then updated from the new right half, so swapping the two steps changes the
                    // output.
                    val newRight = decryptRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) + (firstKey.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        left.code ushr 5,
                        secondKey,
                    )
                    pair[1] = newRight
                    pair[0] = decryptRound(
                        pair[0],
                        (newRight.code + sum) xor ((newRight.code shl 4) + (thirdKey.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        newRight.code ushr 5,
                        fourthKey,
                    )
                    sum -= 40503
                }
                val position = state.index
                // The pair is written back at the same two positions it was read from; advancePair
                // is expected to move the index by two.
                decoded[position] = pair[0]
                decoded[position + 1] = pair[1]
                Response.advancePair(state, state)
            }
            // Only the first length characters are kept, so length must not exceed the source
            // size; with length 4 a longer decoded buffer is cut to four characters.
            out[0] = String(decoded, 0, length)
        }
    }

}
