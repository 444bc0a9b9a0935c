/*
 * Reads a string setting from the secure store and returns it as a StringValue only when it passes
 * isValidFormat; otherwise it returns a NULL_OR_BLANK failure. The setting name, IDENTIFIER and
 * the validation pattern all come from decode, a key-stream routine. Decode uses three keys that
 * initDecoder sets, and the companion init block runs initDecoder first. The companion's static
 * counters advance modulo 128, and their parity steers several branches, some of which throw.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.cipher.StreamDecodeState
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected

internal class AndroidId(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val seed = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // compareTo returns -1, 0 or 1, and thread CPU time is never below -1, so compareTo
            // gives 1 here and offset is 0.
            val offset = 1 - currentThreadTimeMillis.compareTo(-1L)
            val key = decode("", "\u0000\u0000\u0000\u0000", "", seed, offset)
            var stringValue: String? = settings.get(key.intern())
            if (stringValue != null) {
                // A value that fails isValidFormat is set to null, so it yields the same failure
                // as a missing one.
                if (!isValidFormat(stringValue)) {
                    resultMirror = (resultCounter + 119) % 128
                    stringValue = null
                }
                if (stringValue != null) {
                    // With resultMirror 0, tick is 3, which is odd, so the StringValue is returned
                    // directly.
                    val tick = resultMirror + 3
                    resultCounter = tick % 128
                    if (tick % 2 == 0) {
                        DeviceParameterResult.Success.StringValue(stringValue)
                        throw NullPointerException()
                    }
                    return DeviceParameterResult.Success.StringValue(stringValue)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeMirror = 0
        private var decodeCounter = 1
        private var longKey = 0L
        private var resultMirror = 0
        private var charKey = '\u0000'
        private var intKey = 0
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            resultCounter = 1
            initDecoder()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // compareTo(0L) is -1, 0 or 1, so the seed is one of the characters 36496, 36497 or
            // 36498.
            val seed = (36497 - globalActionKeyTimeout.compareTo(0L)).toChar()
            val offset = -1 - Process.getGidForName("")
            IDENTIFIER = decode("", "\u0000\u0000\u0000\u0000", "", seed, offset).intern()
            resultCounter = (resultMirror + 11) % 128
        }

        @JvmStatic
        fun initDecoder() {
            // decode xors each of these keys with the same 64-bit mask before folding them into
            // every output character.
            intKey = 1158864893
            charKey = '\uce7e'
            longKey = 9017189268225974269L
        }

        // Decodes a protected string with a key stream built from the seed and key characters.
        private fun decode(encoded: String?, keyText: String?, seedText: String?, seed: Char, offset: Int): String {
            // With decodeCounter at its initial 1, tick is 74 and the later check is 110, both
            // even, so neither exception branch is taken.
            val tick = decodeCounter + 73
            decodeMirror = tick % 128
            if (tick % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            val seedChars = seedText?.toCharArray()
            val keyChars = keyText?.toCharArray()
            var encodedChars: CharArray? = null
            if (encoded != null) {
                val check = decodeCounter + 109
                decodeMirror = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                encodedChars = encoded.toCharArray()
            }
            val state = StreamDecodeState()
            // decode works on copies, so the caller's arrays are not changed; seedState[0] is
            // xored with the seed, and keyState[2] is raised by the offset.
            val seedState = seedChars!!.copyOf()
            val keyState = keyChars!!.copyOf()
            seedState[0] = (seedState[0].code xor seed.code).toChar()
            keyState[2] = (keyState[2].code + offset.toChar().code).toChar()
            val source = encodedChars!!
            val result = CharArray(source.size)
            state.index = 0
            decodeCounter = (decodeMirror + 79) % 128
            // In each step, sourceIndex and targetIndex choose key slots from the state, and
            // mixStep combines seedState[index % 4] times 32718 with keyState[from]. The step's
            // output replaces seedState[to], so each later step depends on the earlier ones.
            while (state.index < source.size) {
                val from = ModeRingerStreamsAffected.Companion.sourceIndex(state)
                val to = DisplayMetricsDeviceParameter.targetIndex(state)
                DeviceInformation.Companion.mixStep(state, seedState[state.index % 4].code * 32718, keyState[from])
                keyState[to] = SDKAlreadyInitializedException.mixChar(seedState[to].code * 32718, keyState[from])
                val output = state.output
                seedState[to] = output
                val index = state.index
                // The output character is the step output xored with the source character and the
                // three unmasked keys. The intKey term is cut to an int and the charKey term to a
                // char, and the final toChar keeps only the low 16 bits.
                val mixed = (output.code xor source[index].code).toLong() xor
                    (longKey xor 0x7d237ddd4512dffdL) xor
                    (intKey.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong() xor
                    (charKey.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong()
                result[index] = mixed.toInt().toChar()
                state.index = index + 1
            }
            return String(result)
        }

        // Accepts only values that match the decoded pattern and have the expected length.
        private fun isValidFormat(androidId: String): Boolean {
            val seed = Color.alpha(0).toChar()
            val offset = TextUtils.indexOf("", "", 0)
            val pattern = decode("", "\u0000\u0000\u0000\u0000", "", seed, offset).intern()
            if (Regex(pattern).matches(androidId)) {
                val tick = resultCounter + 49
                resultMirror = tick % 128
                val length = androidId.length
                if (if (tick % 2 != 0) length == 20 else length == 16) {
                    val check = resultCounter + 81
                    resultMirror = check % 128
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
            }
            return false
        }
    }
}
