/*
 * Reports whether the ringer volume ramps up gradually, as a boolean device parameter.
 * getDeviceParameterResult picks a path by SDK level: below Q it fails as unsupported, from
 * Tiramisu on it asks the AudioManager system service, and in between it reads a Global Settings
 * key through the injected Settings and parses it with toBooleanOrNull. The service name, the
 * settings key and IDENTIFIER all come from the companion's decode routine, which reads charKey,
 * so the companion init must call initCharKey before its first decode. The companion's seed and
 * branch counters are static state shared by every instance, each kept in 0..127 by modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import decoding.state.ShiftDecoderState

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import com.microsoft.clarity.K2.a

/**
 * Boolean Global Settings key indicating whether the ringer volume is gradually increasing.
 */
 internal class ApplyRampingRinger(
    private val context: Application,
    private val settings: Settings = GlobalSettings(context),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // API levels below 29 get UNSUPPORTED_OR_DEPRECATED without any lookup.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return DeviceParameterResult.Failure(
                    DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED
                )
            }
            // From API 33 the value comes from AudioManager instead of the settings store.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val offset = TextUtils.getTrimmedLength("") + 271
                val nanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos is positive on a running device, so this is 6 - 1 = 5
                // chars.
                val length = 6 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
                val rotation = TextUtils.indexOf("", "", 0) + 3
                val result = arrayOfNulls<Any>(1)
                decode("", false, offset, length, rotation, result)
                // The safe cast turns a missing or mistyped service into null, which ends in
                // NULL_OR_BLANK below.
                val audioManager = context.getSystemService((result[0] as String).intern()) as? AudioManager
                if (audioManager != null) {
                    val step = resultSeed + 123
                    resultBranch = step % 128
                    if (step % 2 != 0) {
                        DeviceParameterResult.Success.BooleanValue(
                            audioManager.isRampingRingerEnabled
                        )
                        throw NullPointerException()
                    }
                    return DeviceParameterResult.Success.BooleanValue(
                        audioManager.isRampingRingerEnabled
                    )
                }
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }
            val offset = KeyEvent.getDeadChar(0, 0) + 271
            // TextUtils.indexOf finds no '0' in an empty string and returns -1, so length is 19 -
            // (-1) = 20.
            val length = 19 - TextUtils.indexOf("", '0', 0)
            // Packed position 0 is a group position, type 0, so rotation is 2.
            val rotation = ExpandableListView.getPackedPositionType(0L) + 2
            val result = arrayOfNulls<Any>(1)
            decode("", true, offset, length, rotation, result)
            // The lookup yields null when the key is absent, and that case fails with
            // NULL_OR_BLANK.
            val value = settings[(result[0] as String).intern()]
            if (value != null) {
                // Text that does not parse as a boolean gives null and falls through to the same
                // NULL_OR_BLANK failure as a missing value.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    return a.p(flag)
                }
            }
            val failure = DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )
            resultBranch = (resultSeed + 23) % 128
            return failure
        }

    /**
     * Counters here are static, so every instance and every decode call advances the same values.
     */
    companion object {
        private var decoderBranch = 0
        private var decoderSeed = 1
        private var charKey = 0
        private var resultSeed = 1
        private var resultBranch = 0

        /**
         * Set once, when the companion is first initialised.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initCharKey()
            // lastIndexOf finds no '0' in an empty string, so offset is -1 + 220 = 219.
            val offset = TextUtils.lastIndexOf("", '0', 0) + 220
            // Any timeout below 65536 ms shifts to 0, giving length 4; the same shift makes
            // rotation 1 on the next line.
            val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4
            val rotation = 1 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val result = arrayOfNulls<Any>(1)
            decode("", true, offset, length, rotation, result)
            IDENTIFIER = (result[0] as String).intern()
            resultBranch = (resultSeed + 121) % 128
        }

        /**
         * Decodes an obfuscated string literal into the first slot of [result]: every char is
         * shifted by [offset] and mixed with the key, then the text is rotated and optionally reversed.
         */
        private fun decode(
            text: String?,
            reverse: Boolean,
            offset: Int,
            length: Int,
            rotation: Int,
            result: Array<Any?>,
        ) {
            // Only the counters are touched here; they do not change the decoded chars.
            var seed = decoderSeed
            decoderBranch = (seed + 63) % 128
            var chars: CharArray? = null
            if (text != null) {
                seed += 65
                decoderBranch = seed % 128
                if (seed % 2 != 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            }
            val state = ShiftDecoderState()
            // Output is sized by length, not by the input text.
            var output = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                // The loop ends only once state.index reaches length, so advanceIndex must move it
                // forward each pass.
                decoderSeed = (decoderBranch + 41) % 128
                state.current = chars!![position]
                // Each char is first raised by offset, then passed with charKey through shiftChar.
                output[position] = state.current + offset
                output[position] = TextChallengeInput.shiftChar(output[position], charKey)
                MaliciousApps.advanceIndex(state, state)
            }
            // Rotates left by rotation, which must not exceed length; e.g. "abcde" with rotation 2
            // copies "ab" to the tail and "cde" to the head, giving "cdeab".
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                val tailRotation = state.rotation
                System.arraycopy(copy, 0, output, length - tailRotation, tailRotation)
                val headRotation = state.rotation
                System.arraycopy(copy, headRotation, output, 0, length - headRotation)
            }
            // Reversal runs after rotation, so "cdeab" would become "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= length) {
                        break
                    }
                    reversed[position] = output[length - position - 1]
                    MaliciousApps.advanceIndex(state, state)
                }
                output = reversed
            }
            result[0] = String(output)
        }

        @JvmStatic
        fun initCharKey() {
            charKey = 794116346
        }
    }
}
