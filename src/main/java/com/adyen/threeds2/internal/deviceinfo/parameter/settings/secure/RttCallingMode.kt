/*
 * Reads one secure setting and returns it as a boolean device parameter. The key and IDENTIFIER
 * come from decode, which scrambles each input char with SecurityCheckerImpl.scrambleChar through
 * a seeded cursor, combines the result with cipherKey and a fixed constant, and keeps the low 16
 * bits. initDecoder must set cipherKey first, which the init block does.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Build
import android.text.TextUtils

import atd.decoding.CursorStep
import atd.decoding.DecodeCursor

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import com.microsoft.clarity.K2.a

/**
 * settings defaults to a SecureSettings over application, so a caller can supply another Settings.
 */
class RttCallingMode(application: Application, private val settings: Settings = SecureSettings(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The settings read happens when step is odd or SDK_INT is at least P; otherwise the
        // result is UNSUPPORTED_OR_DEPRECATED. After class load resultState is 75, so the first
        // call gives step 76, which is even, leaving the SDK check to decide.
        val step = resultState + 1
        resultStep = step % 128
        if (step % 2 != 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val out = arrayOfNulls<Any>(1)
            decode("", TextUtils.getOffsetBefore("", 0) + 53161, out)
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                // A value that is not a boolean gets the same NULL_OR_BLANK failure as a missing
                // one.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    resultState = (resultStep + 83) % 128
                    return a.p(flag)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var cipherStep = 0
        private var cipherState = 1
        /**
         * Set only by initDecoder, and decode XORs it with the fixed constant in both branches
         * before use, so decode must not run before initDecoder.
         */
        private var cipherKey = 0L
        private var resultStep = 0
        private var resultState = 0

        init {
            resultState = 1
            initDecoder()
            val out = arrayOfNulls<Any>(1)
            decode("", android.os.Process.getGidForName("") + 43650, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultStep + 75
            resultState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Sets up the key used by decode.
        @JvmStatic
        fun initDecoder() {
            cipherKey = 4933780216874911954L
        }

        // Decodes an obfuscated string into out[0], starting from the given seed.
        private fun decode(text: String?, seed: Int, out: Array<Any?>) {
            // text must be non-null, since the !! below fails otherwise.
            var chars: CharArray? = null
            var step = cipherStep
            cipherState = (step + 15) % 128
            if (text != null) {
                step += 83
                cipherState = step % 128
                if (step % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            }
            val cursor = DecodeCursor()
            // The seed is stored on the cursor that scrambleChar receives for every char.
            cursor.seed = seed
            val input = chars!!
            val length = input.size
            // There are two passes: the first fills one Long per char, and the second narrows each
            // to a char, with both driven by the same cursor reset to 0.
            val mixed = LongArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= input.size) {
                    break
                }
                val tick = cipherState + 117
                cipherStep = tick % 128
                if (tick % 2 != 0) {
                    val scrambled = SecurityCheckerImpl.scrambleChar(input[position], cursor, cursor)
                    mixed[position] = (cipherKey xor 0x6ccfc9ec45e78241L) and scrambled
                } else {
                    val scrambled = SecurityCheckerImpl.scrambleChar(input[position], cursor, cursor)
                    mixed[position] = cipherKey xor 0x6ccfc9ec45e78241L xor scrambled
                }
                CursorStep.advance(cursor, cursor)
            }
            val result = CharArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= input.size) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each long.
                result[position] = mixed[position].toInt().toChar()
                // The loop ends only once CursorStep.advance has moved cursor.position to the
                // input size.
                CursorStep.advance(cursor, cursor)
            }
            out[0] = String(result)
        }
    }
}
