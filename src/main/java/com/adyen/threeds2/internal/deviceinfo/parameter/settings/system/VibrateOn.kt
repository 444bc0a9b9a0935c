/*
 * Reports a device parameter read from one system setting. getDeviceParameterResult decodes the
 * setting key with the companion's decode, reads that key through the injected Settings, and
 * passes a value that toBooleanOrNull can parse to a.p. Any other value gives a NULL_OR_BLANK
 * failure. The companion's init calls initKeys before it decodes IDENTIFIER, so the masks are set
 * before decode first runs. flowCounter and flowState are shared by all instances and change on
 * each call, and their parity picks which of two keyMask formulas is used.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.ViewConfiguration

import atd.cipher.CipherState

import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.microsoft.clarity.K2.a

/**
 * settings defaults to a SystemSettings built from the application, and a caller can pass any
 * other Settings source.
 */
internal class VibrateOn(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The parity of step picks the branch, and flowState keeps step mod 128. For example,
        // flowCounter 1 gives step 46, flowState 46, and the even branch runs.
        val step = flowCounter + 45
        flowState = step % 128
        val value: String?
        if (step % 2 != 0) {
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // keyMask is -1 minus the sign of the timeout. A positive timeout gives -2 and a zero
            // timeout gives -1, each taken as a 16-bit char.
            val keyMask = (-1 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar()
            // Kotlin keeps only the low five bits of an Int shift count, so shr 60 shifts by 28
            // bits. Any edge slop below 2^28 therefore gives offset 0.
            val offset = ViewConfiguration.getEdgeSlop() shr 60
            val result = arrayOfNulls<Any>(1)
            decode("", "\u0000\u0000\u0000\u0000", "", keyMask, offset, result)
            value = settings.get((result[0] as String).intern())
        } else {
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // This branch computes the sign minus 1 instead. A positive timeout gives 0 and a zero
            // timeout gives -1, so the two branches agree only when the timeout is zero.
            val keyMask = ((if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1).toChar()
            // shr 16 gives offset 0 for any edge slop below 65536.
            val offset = ViewConfiguration.getEdgeSlop() shr 16
            val result = arrayOfNulls<Any>(1)
            decode("", "\u0000\u0000\u0000\u0000", "", keyMask, offset, result)
            value = settings.get((result[0] as String).intern())
        }
        // A missing setting and a value that toBooleanOrNull cannot parse both end in the same
        // NULL_OR_BLANK failure.
        if (value != null) {
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                flowState = (flowCounter + 35) % 128
                return a.p(flag)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        // On failure, flowCounter is rebuilt from flowState, so this call's outcome shapes the
        // branch the next call takes.
        flowCounter = (flowState + 97) % 128
        return failure
    }

    companion object {
        // Opaque counters that only steer control flow.
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var flowCounter = 1
        private var flowState = 0

        // Masks mixed into every decoded character.
        private var charMask: Char = '\u0000'
        private var longMask = 0L
        private var intMask = 0

        /**
         * Set once in init from a decode call. JvmField makes it a plain static field when seen
         * from Java.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // Color.argb(0, 0, 0, 0) is 0, so keyMask is the char with code 3804.
            // makeMeasureSpec(0, 0) is 0, so offset is 0.
            val keyMask = (Color.argb(0, 0, 0, 0) + 3804).toChar()
            val offset = View.MeasureSpec.makeMeasureSpec(0, 0)
            val result = arrayOfNulls<Any>(1)
            decode("", "\u0000\u0000\u0000\u0000", "", keyMask, offset, result)
            IDENTIFIER = (result[0] as String).intern()
            flowState = (flowCounter + 3) % 128
        }

        /**
         * Sets the three masks that decode XORs into each output char. Calling it again only
         * rewrites the same values.
         */
        @JvmStatic
        fun initKeys() {
            intMask = 1158864893
            charMask = '\uaca7'
            longMask = 9017189268225974269L
        }

        // Decodes the encrypted data string and stores the plain text in result[0].
        private fun decode(
            data: String?,
            state: String?,
            key: String?,
            keyMask: Char,
            offset: Int,
            result: Array<Any?>
        ) {
            val keyChars = key?.toCharArray()
            val stateChars = state?.toCharArray()
            val dataChars: CharArray?
            if (data != null) {
                val step = decodeSeed + 29
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            // key, state and data must all be non-null, or the !! checks below throw. state also
            // needs at least three chars, because its third char is shifted.
            val cipherState = CipherState()
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            val stateLength = stateChars!!.size
            val stateCopy = CharArray(stateLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength)
            // Only the copies change: keyMask is XORed into the first key char and offset is added
            // to the third state char, so these two inputs seed the whole mixing stream.
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            stateCopy[2] = stateCopy[2] + offset
            val dataLength = dataChars!!.size
            val out = CharArray(dataLength)
            cipherState.index = 0
            // Each round gets source and target slots from cipherState and feeds a key char scaled
            // by 32718 into mixRound. It then rewrites the target state slot with mixChar and
            // stores cipherState.value into the key copy.
            while (cipherState.index < dataLength) {
                decodeSeed = (decodeCounter + 87) % 128
                val sourceIndex = ModeRingerStreamsAffected.Companion.sourceIndex(cipherState)
                val targetIndex = DisplayMetricsDeviceParameter.targetIndex(cipherState)
                DeviceInformation.Companion.mixRound(
                    cipherState,
                    keyCopy[cipherState.index % 4].code * 32718,
                    stateCopy[sourceIndex]
                )
                stateCopy[targetIndex] = SDKAlreadyInitializedException.mixChar(
                    keyCopy[targetIndex].code * 32718,
                    stateCopy[sourceIndex]
                )
                keyCopy[targetIndex] = cipherState.value
                val mixed = keyCopy[targetIndex]
                val index = cipherState.index
                // Each mask is XORed with the same 64-bit constant. The int and char terms are
                // then cut to 32 and 16 bits, so only their low bits can reach the result, and the
                // final toChar keeps the low 16 bits of the whole XOR.
                out[index] = (mixed.code.toLong()
                        xor dataChars[index].code.toLong()
                        xor (longMask xor 0x7d237ddd4512dffdL)
                        xor (intMask.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong()
                        xor (charMask.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong())
                    .toInt().toChar()
                cipherState.index = index + 1
                decodeSeed = (decodeCounter + 61) % 128
            }
            // The output has exactly as many chars as data, so empty data gives an empty string.
            result[0] = String(out)
        }
    }
}
