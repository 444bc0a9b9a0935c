/*
 * Reports a string decoded from constants as a device parameter, and keeps a decoded IDENTIFIER
 * string in its companion. getDeviceParameterResult delegates to stringParameter, which uses the
 * parity of stateB + 15 to choose how xorKey and modifier are derived and then calls decodeString
 * on the same three constant strings. decodeString folds the companion's key, mask and keyChar
 * into every character, so the companion initializer runs initKeys before its own decode. The
 * parity counters are companion fields, shared by every instance and kept modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import cipher.state.KeyStreamState
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected

class SdkVersion : DeviceParameter() {

    /**
     * With stateB at its initial 1, i is 64, which is even, so the decoded value is returned and
     * stateA becomes 64.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val i = stateB + 63
        stateA = i % 128
        if (i % 2 != 0) {
            stringParameter()
            throw NullPointerException()
        }
        return stringParameter()
    }

    /**
     * Decodes on every call rather than caching. The result is always a Success, because no
     * failure case exists here.
     */
    fun stringParameter(): DeviceParameterResult.Success.StringValue {
        val i = stateB + 15
        stateA = i % 128
        // Both branches pass identical encoded, key and mask strings. They differ only in how
        // xorKey and modifier come from KeyEvent.normalizeMetaState(0) and the key repeat timeout,
        // so the decoded text depends on which branch runs.
        val o: String = if (i % 2 == 0) {
            val i2 = (42347 - KeyEvent.normalizeMetaState(0)).toChar()
            // Here the modifier is the key repeat timeout shifted right by 16 bits. The other
            // branch uses the timeout modulo 71.
            val errX = (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val os = arrayOfNulls<Any>(1)
            decodeString(
                "\ue7de\u0827\u013b\u36f9\u3ed2\u8700",
                "\u0000\u0000\u0000\u0000",
                "\ud4ad\uaf3d\u6bad\ua4a5",
                i2,
                errX,
                os,
            )
            os[0] as String
        } else {
            // This branch right-shifts 42347 by the meta state instead of subtracting it, so the
            // two branches give the same xorKey only when that meta state is 0.
            val i3 = (42347 shr KeyEvent.normalizeMetaState(0)).toChar()
            val errX = ViewConfiguration.getKeyRepeatTimeout() % 71
            val os = arrayOfNulls<Any>(1)
            decodeString(
                "\ue7de\u0827\u013b\u36f9\u3ed2\u8700",
                "\u0000\u0000\u0000\u0000",
                "\ud4ad\uaf3d\u6bad\ua4a5",
                i3,
                errX,
                os,
            )
            os[0] as String
        }
        return DeviceParameterResult.Success.StringValue(o.intern())
    }

    companion object {

        private var scrambleIndexA: Int = 0
        private var scrambleIndexB: Int = 1
        private var key: Long = 0
        private var mask: Int = 0
        private var keyChar: Char = '0'
        private var stateA: Int = 0
        private var stateB: Int = 1

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            val i = (KeyEvent.normalizeMetaState(0) + 52659).toChar()
            // String.lastIndexOf on an empty string finds nothing and returns -1, so errX
            // evaluates to 0.
            val errX = -1 - TextUtils.lastIndexOf("", '0', 0)
            val os = arrayOfNulls<Any>(1)
            decodeString(
                "\ud5a6\u2538\u41d2\u52bb",
                "\u0000\u0000\u0000\u0000",
                "\u10ed\ud062\ub3e2\u1bcd",
                i,
                errX,
                os,
            )
            IDENTIFIER = (os[0] as String).intern()
            // This runs after the decode. With stateB at its initial 1, stateA becomes 22.
            stateA = (stateB + 21) % 128
        }

        // region decodeString

        // Decodes an obfuscated string constant and stores the result in output[0].
        @JvmStatic
        private fun decodeString(
            encodedString: String,
            keyString: String,
            maskString: String,
            xorKey: Char,
            modifier: Int,
            output: Array<Any?>,
        ) {
            // Here the parity check on scrambleIndexB + 61 runs before any string is converted.
            // With the initial value 1, i is 62, which is even, so decoding proceeds.
            val i = scrambleIndexB + 61
            scrambleIndexA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            val maskStringChars = maskString.toCharArray()
            val keyStringChars = keyString.toCharArray()
            scrambleIndexA = (scrambleIndexB + 35) % 128
            val encodedChars = encodedString.toCharArray()
            val i2 = KeyStreamState()
            val maskChars = CharArray(maskStringChars.size)
            val keyChars = CharArray(keyStringChars.size)
            System.arraycopy(maskStringChars, 0, maskChars, 0, maskStringChars.size)
            System.arraycopy(keyStringChars, 0, keyChars, 0, keyStringChars.size)
            // As in the other decoder, only mask[0] takes xorKey and only key[2] takes the
            // modifier, so the key string needs at least three chars and the mask needs four.
            maskChars[0] = (maskChars[0].code xor xorKey.code).toChar()
            keyChars[2] = (keyChars[2].code + modifier).toChar()

            val decodedBytes = CharArray(encodedChars.size)

            i2.CipherOutputStream = 0

            while (i2.CipherOutputStream < encodedChars.size) {
                // scramble key and mask arrays through the native helpers
                val keyIndex = ModeRingerStreamsAffected.Companion.a(i2)
                val a = DisplayMetricsDeviceParameter.d(i2)
                // The mask is read cyclically by position % 4, so with six encoded chars,
                // positions 4 and 5 reuse maskChars[0] and maskChars[1].
                DeviceInformation.Companion.e(i2, maskChars[i2.CipherOutputStream % 4].code * 32718, keyChars[keyIndex])
                keyChars[a] = SDKAlreadyInitializedException.c(maskChars[a].code * 32718, keyChars[keyIndex])
                maskChars[a] = i2.dispatchDisplayHint
                val current = maskChars[a]
                val index = i2.CipherOutputStream

                // Combines the updated mask char with the encoded char and the three companion
                // values, each XORed with the same 64-bit constant, and truncates the result to a
                // char.
                decodedBytes[index] = ((current.code xor encodedChars[index].code).toLong() xor
                    (key xor 0x7d237ddd4512dffdL) xor
                    (mask.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong()).toInt().toChar()

                i2.CipherOutputStream = index + 1
            }
            val decodedString = String(decodedBytes) // init string with results
            output[0] = decodedString
        }

        // endregion

        @JvmStatic
        fun initKeys() {
            // Uses the same mask as the decoder in SdkTransId but a different keyChar and key, so
            // equal encoded input would not decode to equal text.
            mask = 1158864893
            keyChar = '\u3830'
            key = 9017189268225974269
        }
    }
}
