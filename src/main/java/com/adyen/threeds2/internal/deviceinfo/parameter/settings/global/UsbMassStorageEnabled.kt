/*
 * Reads one boolean-valued entry from the device's global settings and reports it as a device
 * parameter. getDeviceParameterResult decodes the settings key, looks it up through the injected
 * Settings and parses the text with toBooleanOrNull. A missing or unparseable value becomes a
 * NULL_OR_BLANK Failure. The companion object's static initializer calls initDecodeKey before it
 * decodes IDENTIFIER, because decode mixes decodeKey into every character. The flow and decode
 * counters live in the companion, so all instances share them, and each step keeps them in the
 * range 0 to 127.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.b.getDrawableState
import atd.b.setMaxEms

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import com.microsoft.clarity.K2.a

/**
 * settings defaults to a GlobalSettings built from the application, so passing another Settings
 * controls what the key lookup returns.
 */
class UsbMassStorageEnabled(application: Application, private val settings: Settings = GlobalSettings(application)) :
    DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The parity of flowCounter + 89 picks the seed expression given to decode. For
            // example, flowCounter 0 gives step 89, which is odd, so the else branch runs and
            // flowState becomes 89.
            val step = flowCounter + 89
            flowState = step % 128
            val key = if (step % 2 == 0) {
                decode("", 48731 shl (ViewConfiguration.getWindowTouchSlop() shl 28))
            } else {
                decode("", (ViewConfiguration.getWindowTouchSlop() shr 8) + 48731)
            }
            // intern() hands Settings the pooled instance of the decoded key, so repeated calls
            // use the same String object.
            val value = settings[key.intern()]
            if (value != null) {
                // A value that is present but does not parse as a boolean falls through to the
                // same Failure as a missing one.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    flowState = (flowCounter + 85) % 128
                    return a.p(flag)
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // flowCounter is advanced from flowState here, so the branch chosen on the next call
            // depends on which path this call took.
            val next = flowState + 47
            flowCounter = next % 128
            if (next % 2 != 0) {
                val unused = 8 / 0
            }
            return failure
        }

    companion object {
        // Counters that are updated on every call and steer the parity checks below
        private var decodeSeedCounter = 0
        private var decodeStepCounter = 1
        private var flowCounter = 0
        private var flowState = 1
        /**
         * decodeKey stays 0 until initDecodeKey runs in the static initializer.
         */
        private var decodeKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            val seed = KeyEvent.keyCodeFromString("") + 49523
            // IDENTIFIER is computed once, when the companion is first loaded.
            IDENTIFIER = decode("", seed).intern()
            val step = flowCounter + 51
            flowState = step % 128
            if (step % 2 == 0) {
                val unused = 46 / 0
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = -3059131718923239572L
        }

        // Decodes an obfuscated string literal with the given seed
        private fun decode(encoded: String?, seed: Int): String {
            var chars: CharArray? = null
            if (encoded != null) {
                decodeSeedCounter = (decodeStepCounter + 21) % 128
                chars = encoded.toCharArray()
            }
            // The !! makes decode throw NullPointerException when encoded is null.
            val source = chars!!
            val state = setMaxEms()
            state.isCompatVectorFromResourcesEnabled = seed
            val length = source.size
            val mixed = LongArray(length)
            // The loop reads its index from state.dispatchDisplayHint and has no increment of its
            // own, so it can only end if the call at the end of each pass changes that field.
            state.dispatchDisplayHint = 0
            while (true) {
                val index = state.dispatchDisplayHint
                if (index >= source.size) {
                    break
                }
                // Each character's transformed code is XORed with decodeKey under a fixed mask, so
                // the output depends on initDecodeKey having run first.
                mixed[index] = SecurityCheckerImpl.q(source[index], state, state).toLong() xor
                    (decodeKey xor 0x6ccfc9ec45e78241L)
                getDrawableState.r(state, state)
            }
            val result = CharArray(length)
            state.dispatchDisplayHint = 0
            while (true) {
                val index = state.dispatchDisplayHint
                if (index >= source.size) {
                    break
                }
                val step = decodeSeedCounter + 63
                decodeStepCounter = step % 128
                // toInt().toChar() keeps only the low 16 bits of each mixed long as the output
                // character.
                result[index] = mixed[index].toInt().toChar()
                getDrawableState.r(state, state)
                if (step % 2 == 0) {
                    val unused = 19 / 0
                }
            }
            return String(result)
        }
    }
}
