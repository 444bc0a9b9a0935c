/*
 * Reads one setting from an injectable Settings source, global settings by default, under a
 * decoded key, and returns it as a float device parameter result or a NULL_OR_BLANK failure.
 * decodeString takes the first i3 chars of its source, shifts each by i2 and rotates it with
 * decodeKey. It then moves the whole array left by i4 places and, when asked, reverses it. init
 * sets decodeKey before decoding IDENTIFIER with reversal on, while each lookup decodes its key
 * with reversal off.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import atd.decode.ShiftDecodeState
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import com.microsoft.clarity.zf.j

/**
 * Gets the animator duration scale setting
 *
 * @param application Application
 * @param settingsSource defaults to [GlobalSettings]
 */
public class AnimatorDurationScale(
    application: Application,
    private val settingsSource: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        stateHint = (stateIndex + 101) % 128
        // The three decode arguments are computed from runtime values on each call: i from an
        // empty-string indexOf, i1 from the thread priority and i2 from the process id. The
        // decoded key therefore depends on those values.
        val i = 209 - TextUtils.indexOf("", "", 0, 0)
        val i1 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 23
        val i2 = 4 - (android.os.Process.myPid() shr 22)
        val o: Array<Any?> = arrayOfNulls(1)
        decodeString("", false, i, i1, i2, o)
        val value = settingsSource.get((o[0] as String).intern())
        if (value != null) {
            stateIndex = (stateHint + 9) % 128
            // A null from j.j gives the NULL_OR_BLANK failure; otherwise the Number is narrowed
            // with toFloat.
            val valueOfFloatOrNull: Number? = j.j(value)
            if (valueOfFloatOrNull != null) {
                val floatValue: DeviceParameterResult.Success.FloatValue =
                    DeviceParameterResult.Success.FloatValue(valueOfFloatOrNull.toFloat())
                val i3 = stateHint + 11
                stateIndex = i3 % 128
                if (i3 % 2 != 0) {
                    throw NullPointerException()
                }
                return floatValue
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    public companion object {
        @JvmField
        public val IDENTIFIER: String
        private var stateHint: Int = 1
        private var stateIndex: Int = 0
        private var decodeKey: Int = 0
        private var cursorPrimary: Int = 0
        private var cursorSecondary: Int = 1

        init {
            initDecodeKey()
            val i2 = 159 - View.resolveSizeAndState(0, 0, 0)
            val i3 = (KeyEvent.getMaxKeyCode() shr 16) + 4
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // i4 is 2 minus the sign of complexToFraction: 1 for a positive result, 2 for zero and
            // 3 for a negative one.
            val i4 = 2 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            val o: Array<Any?> = arrayOfNulls(1)
            decodeString("", true, i2, i3, i4, o)
            val data = o[0] as String
            IDENTIFIER = data.intern()
            stateIndex = (stateHint + 1) % 128
        }

        @JvmStatic
        public fun initDecodeKey() {
            decodeKey = 794116152
        }

        // Decodes an obfuscated string (shift, rotate and optional reverse) and stores the result in string[0]
        private fun decodeString(
            source: String?,
            reverse: Boolean,
            i2: Int,
            i3: Int,
            i4: Int,
            string: Array<Any?>
        ) {
            var chars: CharArray? = null
            if (source != null) {
                cursorSecondary = (cursorPrimary + 49) % 128
                chars = source.toCharArray()
            }
            val b = ShiftDecodeState()
            // Only the first i3 chars of source are read, so source must be non-null and hold at
            // least i3 chars whenever i3 is positive.
            var copyOf = CharArray(i3)
            b.position = 0
            cursorPrimary = (cursorSecondary + 31) % 128
            while (true) {
                val index = b.position
                if (index >= i3) {
                    break
                }
                cursorPrimary = (cursorSecondary + 29) % 128
                b.current = chars!![index]
                // Each char is shifted by i2 as a code point, then passed through rotateChar
                // together with decodeKey.
                copyOf[index] = (b.current.code + i2).toChar()
                copyOf[index] = TextChallengeInput.rotateChar(copyOf[index], decodeKey)
                MaliciousApps.advanceShiftState(b, b)
            }
            // Left rotation by i4 places: with i3 = 5 and i4 = 2, "abcde" becomes "cdeab". An i4
            // larger than i3 makes arraycopy throw IndexOutOfBoundsException.
            if (i4 > 0) {
                b.shift = i4
                val copyOf2 = CharArray(i3)
                System.arraycopy(copyOf, 0, copyOf2, 0, i3)
                System.arraycopy(copyOf2, 0, copyOf, i3 - b.shift, b.shift)
                System.arraycopy(copyOf2, b.shift, copyOf, 0, i3 - b.shift)
            }
            if (reverse) {
                cursorPrimary = (cursorSecondary + 25) % 128
                val reversed = CharArray(i3)
                b.position = 0
                while (true) {
                    val index = b.position
                    if (index >= i3) {
                        break
                    }
                    val i5 = cursorSecondary + 85
                    cursorPrimary = i5 % 128
                    if (i5 % 2 != 0) {
                        reversed[index] = copyOf[i3 shl index]
                    } else {
                        // Output index p takes input index i3 - p - 1, so for i3 = 4 the order 0,
                        // 1, 2, 3 becomes 3, 2, 1, 0.
                        reversed[index] = copyOf[i3 - index - 1]
                    }
                    MaliciousApps.advanceShiftState(b, b)
                }
                cursorPrimary = (cursorSecondary + 79) % 128
                copyOf = reversed
            }
            string[0] = String(copyOf)
        }
    }
}
