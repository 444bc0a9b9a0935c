/*
 * Reports Build.USER as a device parameter and derives IDENTIFIER by mixing each char of a
 * four-char string with a key and a masked long seed. The init block must run before IDENTIFIER so
 * that seed is set and not left at 0.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.view.ViewConfiguration
import atd.b.Stepper
import atd.b.XorState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

class User : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue =
        DeviceParameterResult.Success.StringValue(Build.USER)

    companion object {

        private var seed: Long = 0L

        init {
            initSeed()
        }

        @JvmField
        val IDENTIFIER: String = decode(
            "\ue47d\u33f7\u4bff\u63f4",
            (ViewConfiguration.getLongPressTimeout() shr 16) + 55291
        ).intern()

        @JvmStatic
        fun initSeed() {
            seed = 2132614758897706621L
        }

        // Mixes every char with the key and xors it with the masked seed.
        private fun decode(encoded: String, key: Int): String {
            val chars = encoded.toCharArray()
            val state = XorState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val i = state.index
                // The seed mask is the same on every pass, so each char gets the same xor after
                // mixChar.
                values[i] = SecurityCheckerImpl.mixChar(chars[i], state, state) xor (seed xor 0x6ccfc9ec45e78241L)
                // The loop has no other increment; it relies on Stepper.advance to move
                // state.index forward.
                Stepper.advance(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val i = state.index
                // toInt().toChar() keeps only the low 16 bits of each mixed value.
                decoded[i] = values[i].toInt().toChar()
                Stepper.advance(state, state)
            }
            return String(decoded)
        }
    }
}
