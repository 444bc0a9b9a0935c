/*
 * Reads one string-valued entry from the global settings and returns it unchanged as a StringValue
 * device parameter. getDeviceParameterResult decodes the key and looks it up through the injected
 * Settings, and it reports a NULL_OR_BLANK Failure only when the lookup returns null. decode
 * passes the masked decodeKey and the seed to AssistContent.cancel. It then rewrites every
 * character after the first four, using those four as a repeating XOR mask, and returns only the
 * tail. The counters in the companion are shared by all instances and are reduced modulo 128 at
 * each step.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.b.AssistContent

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

class UseGoogleMail(application: Application, private val settings: Settings = GlobalSettings(application)) :
    DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            val key = decode("", ViewConfiguration.getFadingEdgeLength() shr 16)
            val value = settings[key.intern()]
            // Any non-null string is accepted here; no blank check is made before wrapping it.
            if (value != null) {
                val step = flowState + 13
                flowCounter = step % 128
                val parity = step % 2
                val result = DeviceParameterResult.Success.StringValue(value)
                if (parity != 0) {
                    throw NullPointerException()
                }
                return result
            }
            // Only a null lookup reaches this Failure.
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            val next = flowState + 107
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return failure
        }

    companion object {
        // Counters that are updated on every call and steer the parity checks below
        private var decodeSeedCounter = 0
        private var decodeStepCounter = 1
        private var flowCounter = 0
        private var flowState = 1
        private var decodeKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // A packed position of 0L has group 0, so IDENTIFIER is decoded with seed 0.
            val seed = ExpandableListView.getPackedPositionGroup(0L)
            IDENTIFIER = decode("", seed).intern()
            flowState = (flowCounter + 67) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 5320350906466400203L
        }

        // Decodes an obfuscated string literal with the given seed
        private fun decode(encoded: String?, seed: Int): String {
            var chars: CharArray? = null
            decodeStepCounter = (decodeSeedCounter + 71) % 128
            if (encoded != null) {
                chars = encoded.toCharArray()
                decodeStepCounter = (decodeSeedCounter + 79) % 128
            }
            val content = AssistContent()
            // cancel receives the masked key, the characters and the seed, and the array it
            // returns is rewritten in place below.
            val decoded = AssistContent.cancel(decodeKey xor 0x8a12e0e11025499fUL.toLong(), chars!!, seed)
            // Indexing starts at 4, so the first four entries stay untouched and act as the mask.
            // For example, index 9 is XORed with entry 9 % 4 = 1 and gets offset 5.
            content.isCompatVectorFromResourcesEnabled = 4
            while (true) {
                val index = content.isCompatVectorFromResourcesEnabled
                if (index >= decoded.size) {
                    break
                }
                decodeStepCounter = (decodeSeedCounter + 7) % 128
                // offset is the character's position in the returned string and is passed to h
                // with decodeKey.
                val offset = index - 4
                content.dispatchDisplayHint = offset
                decoded[index] = SixGhzBandWifiFeatureSupport.h(
                    decoded[index].code xor decoded[index % 4].code, offset, decodeKey
                )
                // The loop has no increment of its own, so it ends only if this call changes
                // content.isCompatVectorFromResourcesEnabled.
                SdkTransId.Companion.i(content, content)
            }
            // Only entries from index 4 onward form the result, so an array of size n yields n − 4
            // characters.
            val result = String(decoded, 4, decoded.size - 4)
            decodeStepCounter = (decodeSeedCounter + 23) % 128
            return result
        }
    }
}
