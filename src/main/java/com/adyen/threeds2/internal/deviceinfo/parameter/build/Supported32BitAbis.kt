/*
 * Reports the device's 32-bit ABIs from Build.SUPPORTED_32_BIT_ABIS as a list of strings, with a
 * NULL_OR_BLANK failure only when the array is null. An empty array still yields a success holding
 * an empty list. IDENTIFIER is computed at class load. initDecodeKey sets the long key and the
 * encoded table, and decode runs each entry through SecureSettings.decodeLong before narrowing to
 * chars. The companion counters change on each successful call without affecting the returned
 * value.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import atd.decoding.LongCipherState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings

class Supported32BitAbis : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // Starting from callCounter 0, callGuard becomes 77, and for a non-null array
            // callCounter becomes (77 + 125) % 128 = 74. The next call gives 23 and 20.
            callGuard = (callCounter + 77) % 128
            return Build.SUPPORTED_32_BIT_ABIS?.toList()?.let {
                callCounter = (callGuard + 125) % 128
                DeviceParameterResult.Success.StringsListValue(
                    it
                )
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeGuard = 1
        private var decodeKey = 0L
        private lateinit var encodedChars: CharArray
        private var callCounter = 0
        private var callGuard = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // encodedChars is lateinit, so initDecodeKey must fill it before decode reads it.
            initDecodeKey()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // This is 1 minus the sign of elapsedRealtimeNanos. Time since boot is positive, so
            // start is 0.
            val start = 1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            val maxVolume = AudioTrack.getMaxVolume()
            // AudioTrack.getMaxVolume() returns 1.0, which is positive, so length is 5 - 1 = 4,
            // matching the four table chars.
            val length = 5 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            val key = TextUtils.indexOf("", "", 0, 0).toChar()
            val result = arrayOfNulls<Any>(1)
            decode(start, length, key, result)
            IDENTIFIER = (result[0] as String).intern()
            // callCounter is still 0 at this point, so step is 11, which is odd, and the exception
            // is not thrown.
            val step = callCounter + 11
            callGuard = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 249264113698979851L
            encodedChars = charArrayOf('\u02cc', '\uc03b', '\u87b4', '\u452b')
        }

        // Rebuilds an obfuscated string from the encoded char table
        private fun decode(start: Int, length: Int, key: Char, out: Array<Any?>) {
            val state = LongCipherState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                decodeGuard = (decodeCounter + 37) % 128
                // Each table char at start + position is combined with its index, decodeKey and
                // key. With start 0 and length 4, the reads cover the whole table.
                values[position] = SecureSettings.decodeLong(
                    ChallengeResult.Error.charCode(encodedChars[start + position]),
                    state.index,
                    decodeKey,
                    key
                )
                // The loop ends only when state.index reaches length, so it depends on
                // nextLongIndex moving the index forward.
                GetAvailableLocales.Companion.nextLongIndex(state, state)
            }
            val chars = CharArray(length)
            state.index = 0
            decodeCounter = (decodeGuard + 33) % 128
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                decodeCounter = (decodeGuard + 47) % 128
                // Only the low 16 bits of each long survive the toInt().toChar() narrowing.
                chars[position] = values[position].toInt().toChar()
                GetAvailableLocales.Companion.nextLongIndex(state, state)
            }
            // The text is returned through the one-slot out array and cast to String by init.
            out[0] = String(chars)
        }
    }
}
