/*
 * Reports the Wi-Fi MAC address parameter as unavailable: getDeviceParameterResult always returns
 * a Failure with reason UNSUPPORTED_OR_DEPRECATED. The companion builds IDENTIFIER once, when the
 * class loads. It first fills its tables with initTables and then decodes a slice of encodedChars
 * through decryptString. Alongside this, the code advances the shared counters counterA, counterB,
 * stepA and stepB, and the modulo 128 keeps each written value in 0..127.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.decoder.Pointer
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings

/**
 * Represents the MAC address of the Wi-Fi network interface.
 */
class WifiMacAddress : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Failure {
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        // The counter is updated after the Failure is built, and the returned value does not
        // depend on it.
        counterB = (counterA + 121) % 128
        return failure
    }

    companion object {
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var xorKey: Long = 0
        private lateinit var encodedChars: CharArray
        private var counterA: Int = 1

        /**
         * String identifier for the Wi-Fi MAC address.
         */
        @JvmField
        val IDENTIFIER: String

        private var counterB: Int = 0

        init {
            // initTables must run first because it assigns xorKey and the lateinit encodedChars,
            // and reading encodedChars before that throws UninitializedPropertyAccessException.
            initTables()

            val startIndex = TextUtils.indexOf("", "", 0)
            val length = 4 - Drawable.resolveOpacity(0, 0)
            val cipher = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
            val result = arrayOfNulls<Any>(1)
            // decryptString hands back its result through a one-slot array, so the cast that
            // follows expects result[0] to hold a String.
            decryptString(startIndex, length, cipher, result)
            IDENTIFIER = (result[0] as String).intern()
            counterB = (counterA + 19) % 128
        }

        // Decodes `length` characters of encodedChars, starting at startIndex, into out[0].
        @JvmStatic
        private fun decryptString(startIndex: Int, length: Int, cipher: Char, out: Array<Any?>) {
            // ptr carries the loop index, and each loop depends on advancePointer raising
            // ptr.index until it reaches length.
            val ptr = Pointer()
            val result = LongArray(length)
            ptr.index = 0
            while (true) {
                val index = ptr.index
                if (index >= length) {
                    break
                }
                val sum = stepB + 25
                stepA = sum % 128
                if (sum % 2 != 0) {
                    // Each char is turned into a number by ChallengeResult.Error.charValue and
                    // decoded by SecureSettings.decodeValue together with its position, xorKey and
                    // cipher. startIndex + length must not exceed encodedChars.size, or indexing
                    // throws ArrayIndexOutOfBoundsException.
                    result[index] = SecureSettings.decodeValue(
                        ChallengeResult.Error.charValue(encodedChars[startIndex + index]), ptr.index, xorKey, cipher
                    )
                } else {
                    result[index] = SecureSettings.decodeValue(
                        ChallengeResult.Error.charValue(encodedChars[startIndex + index]), ptr.index, xorKey, cipher
                    )
                }
                GetAvailableLocales.Companion.advancePointer(ptr, ptr)
            }
            // The second pass narrows each decoded Long to a Char, keeping its low 16 bits through
            // toInt and then toChar, and the chars form the output string.
            val charResult = CharArray(length)
            ptr.index = 0
            while (true) {
                val index = ptr.index
                if (index >= length) {
                    break
                }
                val sum = stepA + 17
                stepB = sum % 128
                if (sum % 2 == 0) {
                    charResult[index] = result[index].toInt().toChar()
                    GetAvailableLocales.Companion.advancePointer(ptr, ptr)
                    throw NullPointerException()
                }
                charResult[index] = result[index].toInt().toChar()
                GetAvailableLocales.Companion.advancePointer(ptr, ptr)
            }
            out[0] = String(charResult)
        }

        @JvmStatic
        fun initTables() {
            // Both tables are reassigned on every call, so calling initTables again resets the
            // inputs decryptString reads.
            xorKey = 1254076758301330697L
            encodedChars = charArrayOf()
        }
    }
}
