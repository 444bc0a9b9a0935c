/*
 * Reads a system setting through Settings, parses it with toBooleanOrNull, and returns a non-null
 * result through a.p; if the setting is missing or cannot be parsed, the result is a NULL_OR_BLANK
 * failure. The setting key comes from the companion's decode, whose integer arguments are built
 * from platform calls. decode combines these arguments with the companion keys and the key tables,
 * each read after an XOR with XOR_KEY. decode produces one char at a time, each derived from the
 * previous char. The init block calls initKeys before its own decode, because decode depends on
 * the key fields.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.cipher.ByteCipherState
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.microsoft.clarity.K2.a

internal class ScreenBrightnessMode(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        resultCounter = (resultParity + 19) % 128
        // compareTo returns -1, 0 or 1, so lengthCode is 18, 19 or 20 and mask is 39, 40 or 41.
        val start = 1176819439 - Color.rgb(0, 0, 0)
        val seed = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1369124168
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lengthCode = elapsedRealtime.compareTo(0L) + 19
        val shift = (120 - KeyEvent.getDeadChar(0, 0)).toShort()
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val mask = (elapsedCpuTime.compareTo(0L) + 40).toByte()
        val out = arrayOfNulls<Any>(1)
        decode(start, seed, lengthCode, shift, mask, out)
        // A null setting falls through to the failure result, and so does a value that
        // toBooleanOrNull rejects.
        val screenBrightness: String? = settings[(out[0] as String).intern()]
        if (screenBrightness != null) {
            resultParity = (resultCounter + 91) % 128
            val mode: Boolean? = screenBrightness.toBooleanOrNull()
            if (mode != null) {
                return a.p(mode)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        // 0xeb101c02a05692c5 as a signed long
        private const val XOR_KEY = -0x14efe3fd5fa96d3bL

        private var decodeCounter = 0
        private var decodeParity = 1
        private var keyBytes: ByteArray? = null
        private var indexKey = 0
        private var resultCounter = 1
        private var seedKey = 0
        private var lengthKey = 0
        /**
         * decode reads keyShorts only when keyBytes is null.
         */
        private var keyShorts: ShortArray? = null
        private var resultParity = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val start = (ViewConfiguration.getWindowTouchSlop() shr 8) + 1193596676
            val seed = 1369124118 - (KeyEvent.getMaxKeyCode() shr 16)
            val uptimeMillis = SystemClock.uptimeMillis()
            val lengthCode = 3 - uptimeMillis.compareTo(0L)
            val shift = ((ViewConfiguration.getLongPressTimeout() shr 16) - 59).toShort()
            val mask = (-45 - (ViewConfiguration.getTapTimeout() shr 16)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(start, seed, lengthCode, shift, mask, out)
            IDENTIFIER = (out[0] as String).intern()
            val tick = resultCounter + 75
            resultParity = tick % 128
            if (tick % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            indexKey = 411941844
            seedKey = 238174702
            keyBytes = byteArrayOf()
            lengthKey = -1604939065
        }

        // Decodes an obfuscated string from the key tables and stores it in out[0].
        private fun decode(start: Int, seed: Int, lengthCode: Int, shift: Short, mask: Byte, out: Array<Any?>) {
            val state = ByteCipherState()
            val builder = StringBuilder()
            // The char count comes from combineKey; when it returns -1, the count is read from a
            // key table instead and the start position is shifted by one.
            var count = InvalidInputException.combineKey(lengthCode, lengthKey)
            val direct: Int
            if (count == -1) {
                direct = 1
            } else {
                direct = 0
            }
            if (direct != 0) {
                var bytes = keyBytes
                if (bytes != null) {
                    val size = bytes.size
                    val plain = ByteArray(size)
                    var k = 0
                    while (k < size) {
                        val tick = decodeCounter + 59
                        decodeParity = tick % 128
                        if (tick % 2 == 0) {
                            plain[k] = HtmlChallengeInput.unmaskByte(bytes[k])
                            k--
                            continue
                        }
                        plain[k] = HtmlChallengeInput.unmaskByte(bytes[k])
                        k++
                    }
                    bytes = plain
                }
                if (bytes != null) {
                    decodeCounter = (decodeParity + 103) % 128
                    // The table byte at index combineKey(start, indexKey) is unmasked and added to
                    // the unmasked lengthKey, and the sum is cut back to a byte, so the count is
                    // between -128 and 127.
                    count = ((keyBytes!![InvalidInputException.combineKey(start, indexKey)].toLong() xor XOR_KEY)
                        .toInt().toByte() + (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    count = ((keyShorts!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less leaves the builder empty, so out[0] receives an empty
            // string.
            if (count > 0) {
                val base = start + count - 2 + (indexKey.toLong() xor XOR_KEY).toInt()
                val extra: Int
                if (direct != 0) {
                    decodeParity = (decodeCounter + 39) % 128
                    decodeCounter = (decodeParity + 43) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.position = base + extra
                (SDKNotInitializedException.prepareBuilder(state, seed, seedKey, builder) as StringBuilder)
                    .append(state.current)
                state.previous = state.current
                var bytes = keyBytes
                if (bytes != null) {
                    decodeCounter = (decodeParity + 53) % 128
                    val size = bytes.size
                    val plain = ByteArray(size)
                    // This unmasked copy only decides useBytes; the loop below XORs entries of
                    // keyBytes directly.
                    for (k in 0 until size) {
                        plain[k] = (bytes[k].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = plain
                }
                val useBytes: Int
                if (bytes != null) {
                    decodeCounter = (decodeParity + 63) % 128
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                state.count = 1
                // Each further char is previous + ((entry + shift), truncated, XOR mask), reading
                // the table backwards from state.position; with previous 'A' (65), entry 10, shift
                // 5 and mask 0, the next char is 80, which is 'P'.
                while (state.count < count) {
                    if (useBytes != 0) {
                        val b2 = (keyBytes!![state.position--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current =
                            (state.previous.code + ((b2 + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val s1 = (keyShorts!![state.position--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current =
                            (state.previous.code + ((s1 + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The result is always a String, even an empty one, so the caller's cast succeeds.
            out[0] = builder.toString()
        }
    }
}
