/*
 * Reports Build.VERSION.RELEASE as a string result. The companion's init block sets the 64-bit
 * cipherKey, then decodes IDENTIFIER through decrypt. decrypt maps each encoded char through
 * SecurityCheckerImpl.decodeChar with a DecodeCursor keyed by an int, combines the result with
 * cipherKey, and narrows it back to a char. The counters live in the companion and are updated
 * modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.os.Build
import android.os.Process
import atd.cipher.DecodeCursor
import atd.cipher.Stepper
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

/**
 * Returns the current version of the operating system.
 * Uses Build.VERSION.RELEASE to retrieve version value.
 */
internal class OsVersion : DeviceParameter() {

    /**
     * Returns the platform's release string unchanged; the declared type allows no Failure result.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
            val tick = stateCounterNext + 27
            stateCounter = tick % 128
            if (tick % 2 != 0) {
                DeviceParameterResult.Success.StringValue(Build.VERSION.RELEASE)
                throw NullPointerException()
            }
            return DeviceParameterResult.Success.StringValue(Build.VERSION.RELEASE)
        }

    companion object {
        private var decodeCounter = 0
        private var decodeCounterNext = 1
        private var stateCounterNext = 1
        /**
         * Stays 0 until initCipherKey runs, so init calls it before decrypt.
         */
        private var cipherKey: Long = 0L
        private var stateCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherKey()
            // The cursor key is the group-id lookup result offset by a constant, and it reaches
            // decodeChar only through the cursor.
            val key = Process.getGidForName("") + 43574
            val out = arrayOfNulls<Any>(1)
            decrypt("", key, out)
            IDENTIFIER = (out[0] as String).intern()
            val tick = stateCounterNext + 13
            stateCounter = tick % 128
            if (tick % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an encoded string constant and stores it in out[0].
        private fun decrypt(encoded: String?, key: Int, out: Array<Any?>) {
            // A null input leaves source null, so the !! below throws NullPointerException.
            var source: CharArray? = null
            if (encoded != null) {
                val tick = decodeCounterNext + 119
                decodeCounter = tick % 128
                if (tick % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                source = encoded.toCharArray()
            }
            val chars = source!!
            val cursor = DecodeCursor()
            cursor.key = key
            val length = chars.size
            // Two passes share the cursor: the first decodes into longs, the second narrows them
            // to chars. position is reset to 0 between the passes. Each loop ends only if
            // Stepper.step advances cursor.position.
            val decoded = LongArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= chars.size) {
                    break
                }
                // decodeCounterNext is never assigned in this class, so it stays 1. tick is
                // therefore 78, which is even, and the XOR branch is the one taken.
                val tick = decodeCounterNext + 77
                decodeCounter = tick % 128
                if (tick % 2 != 0) {
                    decoded[position] = SecurityCheckerImpl.decodeChar(chars[position], cursor, cursor) /
                            (cipherKey and 0x6ccfc9ec45e78241L)
                } else {
                    val value = SecurityCheckerImpl.decodeChar(chars[position], cursor, cursor)
                    decoded[position] = cipherKey xor 0x6ccfc9ec45e78241L xor value
                }
                Stepper.step(cursor, cursor)
            }
            val result = CharArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= chars.size) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each decoded long.
                result[position] = decoded[position].toInt().toChar()
                Stepper.step(cursor, cursor)
            }
            out[0] = String(result)
        }

        // Sets the key used to decode the string constants.
        @JvmStatic
        fun initCipherKey() {
            cipherKey = 2053744794736549584L
        }
    }
}
