/*
 * Reports the SDK transaction identifier as a string device parameter, and keeps a decoded
 * IDENTIFIER string in its companion. getDeviceParameterResult reads
 * SdkTransactionIdentifier.value and wraps it in a StringValue, or turns a
 * SdkTransactionIdentifierNotGenerated into a NULL_OR_BLANK failure. The companion initializer
 * calls initKeys before decodeString, because decodeString mixes key, mask and keyChar into every
 * output character. The stateA, stateB and scrambleIndex counters are companion fields, so every
 * instance shares them, and each update takes them modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.view.KeyEvent
import android.widget.ExpandableListView
import cipher.state.KeyStreamState
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.SdkTransactionIdentifier
import com.adyen.threeds2.internal.SdkTransactionIdentifierNotGenerated
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected

class SdkTransId : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        stateB = (stateA + 97) % 128
        var deviceParameter: DeviceParameterResult
        try {
            deviceParameter = DeviceParameterResult.Success.StringValue(SdkTransactionIdentifier.value)
            stateB = (stateA + 79) % 128
        } catch (e: SdkTransactionIdentifierNotGenerated) {
            // A missing identifier becomes a Failure value instead of an exception. Only
            // SdkTransactionIdentifierNotGenerated is caught, so any other exception from reading
            // the value still propagates.
            val reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            deviceParameter = DeviceParameterResult.Failure(reason)
        }
        // The parity of stateB + 21 picks the exit. For example, stateB 0 gives i = 21, which is
        // odd, so the result is returned and stateA becomes 21.
        val i = stateB + 21
        stateA = i % 128
        if (i % 2 != 0) {
            return deviceParameter
        }
        throw NullPointerException()
    }

    companion object {
        
        /**
         * Both counters are advanced modulo 128 by decodeString, so once updated they stay in the
         * range 0..127.
         */
        private var scrambleIndexA: Int = 0
        private var scrambleIndexB: Int = 1
        /**
         * key, mask and keyChar start at zero and are set by initKeys. decodeString reads them, so
         * it must run after initKeys.
         */
        private var key: Long = 0
        private var mask: Int = 0
        private var keyChar: Char = '0'
        private var stateA: Int = 1
        private var stateB: Int = 0
        
        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // This char becomes decodeString's xorKey, which is XORed into the first mask
            // character only.
            val i = (KeyEvent.keyCodeFromString("") + 52428).toChar()
            // errX is -1 minus the packed child position of 0L. It is passed as the modifier that
            // decodeString adds to keyChars[2].
            val errX = (-1 - ExpandableListView.getPackedPositionChild(0L)).toInt()

            // decodeString writes its result into slot 0 of this one-element array, and the cast
            // below reads it back.
            val os = arrayOfNulls<Any>(1)
            decodeString(
                "\uc79b\ua0ce\u4d70\u5b1e",
                "\u1bd3\ubf8c\uc057\u60a6",
                "\u5e19\u9abd\ucc03\u4dcc",
                i,
                errX,
                os
            )

            // intern() makes IDENTIFIER the canonical pooled String for its contents.
            IDENTIFIER = (os[0] as String).intern()
            val i2 = stateA + 119
            stateB = i2 % 128
            if (i2 % 2 != 0) {
                val i3 = 13 / 0
            }
        }

        init {System.loadLibrary("cfb344")}

        external fun i(arg0: Any?, arg1: Any?)

        //region decodeString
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
            scrambleIndexB = (scrambleIndexA + 119) % 128
            val maskStringChars = maskString.toCharArray()
            val keyStringChars = keyString.toCharArray()
            val i = scrambleIndexB + 111
            scrambleIndexA = i % 128
            if (i % 2 != 0) {
                encodedString.toCharArray()
                throw NullPointerException()
            }
            val encodedChars = encodedString.toCharArray()
            val i2 = KeyStreamState()
            val maskChars = CharArray(maskStringChars.size)
            val keyChars = CharArray(keyStringChars.size)
            System.arraycopy(maskStringChars, 0, maskChars, 0, maskStringChars.size)
            System.arraycopy(keyStringChars, 0, keyChars, 0, keyStringChars.size)
            // Only mask[0] and key[2] are adjusted by the caller's values, so the same constants
            // decode differently with another xorKey or modifier. Both arrays need at least three
            // characters, and the mask needs four because it is indexed modulo 4 below.
            maskChars[0] = (maskChars[0].code xor xorKey.code).toChar()
            keyChars[2] = (keyChars[2].code + modifier).toChar()

            val decodedBytes = CharArray(encodedChars.size)

            // CipherOutputStream on the state object is the loop position. It starts at 0 and is
            // set to index + 1 at the end of each pass.
            i2.CipherOutputStream = 0

            while (i2.CipherOutputStream < encodedChars.size) {
                // scramble key and mask arrays through the native helpers
                val keyIndex = ModeRingerStreamsAffected.Companion.a(i2)
                val a = DisplayMetricsDeviceParameter.d(i2)
                // maskChars is read cyclically by position % 4. For example, position 5 reads
                // maskChars[1].
                DeviceInformation.Companion.e(i2, maskChars[i2.CipherOutputStream % 4].code * 32718, keyChars[keyIndex])
                keyChars[a] = SDKAlreadyInitializedException.c(maskChars[a].code * 32718, keyChars[keyIndex])
                // The value left in dispatchDisplayHint becomes the mask character at index a, and
                // that character is XORed with the encoded char below.
                maskChars[a] = i2.dispatchDisplayHint
                val current = maskChars[a]
                val index = i2.CipherOutputStream

                // Each output char is the updated mask char XOR the encoded char, further XORed
                // with key, mask and keyChar, each first XORed with the same 64-bit constant. The
                // mask and keyChar terms are cut to Int (and keyChar further to Char) before the
                // final XOR, and the whole result is truncated to a 16-bit char.
                decodedBytes[index] = ((current.code xor encodedChars[index].code).toLong() xor
                    (key xor 0x7d237ddd4512dffdL) xor
                    (mask.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong() xor
                    (keyChar.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong()).toInt().toChar()

                i2.CipherOutputStream = index + 1
                scrambleIndexB = (scrambleIndexA + 119) % 128
            }
            // The output has exactly one char per encoded char.
            val decodedString = String(decodedBytes) // init string with results
            val i3 = scrambleIndexA + 109
            scrambleIndexB = i3 % 128
            if (i3 % 2 == 0) {
                throw NullPointerException()
            }
            output[0] = decodedString
        }
        //endregion

        @JvmStatic
        fun initKeys() {
            // Sets the three values decodeString reads. decodeString never writes them, so calling
            // this again restores the same state.
            mask = 1158864893
            keyChar = '\udffd'
            key = 2127314803610272814
        }
    }
}
