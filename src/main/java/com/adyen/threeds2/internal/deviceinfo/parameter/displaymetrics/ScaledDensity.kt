/*
 * Reports the display's scaledDensity as a float device parameter, read through the inherited
 * displayMetrics getter. getDeviceParameterResult calls floatParameter, and the parity of
 * companion counters decides whether its FloatValue is returned. The companion decodes IDENTIFIER
 * with a decoder that shifts and masks each char, then can rotate and reverse the result. initMask
 * must run first because maskValue is applied to every char. index and counter here are this
 * companion's own fields, separate from the base class's private counter.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.graphics.Color
import android.view.View
import android.widget.ExpandableListView
import cipher.state.ShiftDecodeState
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.MaliciousApps

@Suppress("ReplaceCallWithBinaryOperator")
class ScaledDensity(application: Application) :
    DisplayMetricsDeviceParameter(application) {
        
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val i = index + 35
        counter = i % 128
        var o = if (i % 2 == 0) {
            floatParameter()
            throw NullPointerException()
        } else {
            floatParameter()
        }
        // counter here is the value floatParameter just wrote. Tracing from index 0: i is 35
        // (odd), floatParameter leaves counter at 123, i1 is 224 (even), so o is returned and
        // index becomes 96.
        val i1 = counter + 101
        index = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return o
    }

    fun floatParameter(): DeviceParameterResult.Success.FloatValue {
        val i = counter
        val i3 = i + 77
        index = i3 % 128
        // Reads scaledDensity through the base getter, which also advances the base class's
        // counters.
        val deviceParameter = DeviceParameterResult.Success.FloatValue(displayMetrics.scaledDensity)
        counter = (index + 11) % 128
        return deviceParameter
    }

    companion object {
        
        private var scrambleIndexA: Int = 0
        private var scrambleIndexB: Int = 1
        private var index: Int = 0

        @JvmField
        val IDENTIFIER: String
        private var maskValue = 0
        private var counter = 1

        init {
            initMask()

            // MeasureSpec.getSize(0) is 0, so errX is 81, and this is the shift added to every
            // char.
            val errX = (View.MeasureSpec.getSize(0) + 81)
            // Color.argb(0, 0, 0, 0) is 0, so the length is 4, matching the four encoded chars.
            val i = 4 - Color.argb(0, 0, 0, 0)
            val packedPositionChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // rotation is 1 minus the sign of the packed position, giving 0, 1 or 2 for a
            // positive, zero or negative value.
            val errX2 =
                1 - (if (packedPositionChild < 0L) -1 else if (packedPositionChild == 0L) 0 else 1)

            val os = arrayOfNulls<Any>(1)
            decodeString(
                "\ufffd\ufffd\u000b\ufffb",
                false,
                errX,
                i,
                errX2,
                os,
            )

            IDENTIFIER = (os[0] as String).intern()
            counter = (index + 95) % 128
        }

        /**
         * Sets the mask handed to TextChallengeInput.u for every char. It must run before
         * decodeString.
         */
        @JvmStatic
        fun initMask() {maskValue = 794116164}

        //region DecodeString
        // Decodes an obfuscated string constant: shifts and masks each character, then
        // optionally rotates and reverses the result before storing it in output[0].
        @JvmStatic
        private fun decodeString(
            encodedString: String?,
            swap: Boolean,
            shft: Int,
            length: Int,
            rotation: Int,
            output: Array<Any?>,
        ) {
            if (encodedString != null) {
                val i = scrambleIndexB + 79
                scrambleIndexA = i % 128
                if (i % 2 != 0) {
                    encodedString.toCharArray()
                    throw NullPointerException()
                }
            }

            val encodedChars = encodedString?.toCharArray()
            val i2 = ShiftDecodeState()
            // The output is sized by length, not by the input, so length must not exceed the
            // number of encoded chars.
            var decodedBytes = CharArray(length)
            i2.CipherOutputStream = 0
            while (i2.CipherOutputStream < length) {
                scrambleIndexB = (scrambleIndexA + 33) % 128
                val position = i2.CipherOutputStream
                i2.currentChar = encodedChars!![position]
                // The shift is added first, for example a code of 10 with shft 81 becomes 91. The
                // sum is truncated to 16 bits before TextChallengeInput.u applies maskValue.
                decodedBytes[position] = (i2.currentChar.code + shft).toChar()
                decodedBytes[position] = TextChallengeInput.u(decodedBytes[position], maskValue)
                MaliciousApps.x(i2, i2)
                scrambleIndexB = (scrambleIndexA + 85) % 128
            }

            // A positive rotation moves the first rotation chars to the end. With length 4 and
            // rotation 1, [a,b,c,d] becomes [b,c,d,a]. rotation must not exceed length.
            if (rotation > 0) {
                scrambleIndexB = (scrambleIndexA + 27) % 128
                i2.rotation = rotation
                val ds2 = CharArray(length)
                System.arraycopy(decodedBytes, 0, ds2, 0, length)
                System.arraycopy(ds2, 0, decodedBytes, length - i2.rotation, i2.rotation)
                System.arraycopy(ds2, i2.rotation, decodedBytes, 0, length - i2.rotation)
            }

            // swap reverses the chars, turning [a,b,c,d] into [d,c,b,a], after any rotation. The
            // initializer passes false.
            if (swap) {
                val ds = CharArray(length)
                i2.CipherOutputStream = 0
                while (i2.CipherOutputStream < length) {
                    ds[i2.CipherOutputStream] = decodedBytes[length - i2.CipherOutputStream - 1]
                    MaliciousApps.x(i2, i2)
                    scrambleIndexB = (scrambleIndexA + 37) % 128
                }
                decodedBytes = ds
            }

            val decodedString = String(decodedBytes) // init string with results
            output[0] = decodedString
        }

        //endregion
    }
}
