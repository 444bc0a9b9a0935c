/*
 * Reads a system setting whose name decrypt rebuilds at runtime, parses it as a boolean and passes
 * the result to a.p, returning a NULL_OR_BLANK failure when the value is missing or does not
 * parse. decrypt changes each char through SecurityCheckerImpl.transformChar with a key held in
 * CharState, then xors the result with seed and a fixed constant. The companion's init calls
 * initSeed before IDENTIFIER is built, because seed is 0 until then and the xor would give
 * different chars.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.cipher.CharState
import atd.cipher.StepOps

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import com.microsoft.clarity.K2.a

/**
 * Device parameter to check if automatic punctuation in text is enabled or not.
 *
 * @param settings The [Settings] to be injected.
 */
class TextAutoPunctuate(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // lastIndexOf finds no '0' in an empty text and returns -1, so the key is 10687.
        val calculated = settings.get(decrypt("", TextUtils.lastIndexOf("", '0', 0) + 10688).intern())
        val result = calculated?.toBooleanOrNull()
            ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        return a.p(result)
    }

    companion object {
        private var seed: Long = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initSeed()
            // For any fade duration below 65536 the shift gives 0, so the key is then 44633.
            IDENTIFIER = decrypt("", 44633 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern()
        }

        @JvmStatic
        fun initSeed() {
            seed = -1068454219226790642L
        }

        // Restores an obfuscated string by transforming each character with the seed.
        private fun decrypt(text: String, key: Int): String {
            val chars = text.toCharArray()
            val state = CharState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // First pass: each char is transformed with the current state and stored as a long.
            while (state.index < chars.size) {
                val index = state.index
                val transformed = SecurityCheckerImpl.transformChar(chars[index], state, state)
                // Both xors are with fixed values, so the same char, state and seed always give
                // the same value.
                values[index] = seed xor 0x6ccfc9ec45e78241L xor transformed
                StepOps.advance(state, state)
            }
            val result = CharArray(length)
            state.index = 0
            // Second pass: toInt and toChar keep only the low 16 bits of each value, one char per
            // input char.
            while (state.index < chars.size) {
                val index = state.index
                result[index] = values[index].toInt().toChar()
                StepOps.advance(state, state)
            }
            return String(result)
        }
    }
}
