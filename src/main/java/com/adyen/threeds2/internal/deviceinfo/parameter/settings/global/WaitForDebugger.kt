/*
 * Reads a boolean-valued entry from the global settings and reports it as a device parameter.
 * getDeviceParameterResult decodes the key, fetches the value through the injected Settings and
 * parses it with toBooleanOrNull. A missing or unparseable value returns a NULL_OR_BLANK Failure.
 * decode hands the masked decodeKey and the seed to AssistContent.cancel. It then XORs each
 * character after the first four with one of those four and returns the rest. The static
 * initializer must set decodeKey through initDecodeKey before IDENTIFIER is decoded, and the
 * companion's counters are shared across instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration

import atd.b.AssistContent

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport
import com.microsoft.clarity.K2.a

class WaitForDebugger(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The parity of flowCounter + 71 selects the seed expression. For example, flowCounter
            // 0 gives step 71, which is odd, so the else branch runs.
            val step = flowCounter + 71
            flowState = step % 128
            val key = if (step % 2 == 0) {
                decode("", 1 shl TextUtils.indexOf("", "", 0))
            } else {
                decode("", 1 - TextUtils.indexOf("", "", 0))
            }
            val value = settings[key.intern()]
            if (value != null) {
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    // The parsed flag is passed to a.p, and that return value is the result.
                    val result = a.p(flag)
                    val next = flowState + 97
                    flowCounter = next % 128
                    if (next % 2 != 0) {
                        val unused = 35 / 0
                    }
                    return result
                }
            }
            // Missing and non-boolean values both return here, and flowCounter is left unchanged.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        // Counters that are updated on every call and steer the parity checks below
        private var decodeSeedCounter = 0
        private var decodeStepCounter = 1
        private var flowState = 1
        private var flowCounter = 0
        private var decodeKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            val seed = 1 - (ViewConfiguration.getLongPressTimeout() shr 16)
            IDENTIFIER = decode("", seed).intern()
            // Only flowCounter is advanced at load time; it is derived from flowState's starting
            // value of 1, giving 62.
            flowCounter = (flowState + 61) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 1283238350749953244L
        }

        // Decodes an obfuscated string literal with the given seed
        private fun decode(encoded: String?, seed: Int): String {
            var chars: CharArray? = null
            // A null encoded skips this block and then fails at chars!! with a
            // NullPointerException.
            if (encoded != null) {
                decodeSeedCounter = (decodeStepCounter + 105) % 128
                chars = encoded.toCharArray()
            }
            val content = AssistContent()
            // cancel receives the masked key, the characters and the seed, and returns the array
            // that the loop below rewrites in place.
            val decoded = AssistContent.cancel(decodeKey xor 0x8a12e0e11025499fUL.toLong(), chars!!, seed)
            // Positions 0 to 3 are left unchanged and serve as the repeating mask, chosen by index
            // % 4. For example, index 6 uses entry 2 and gets offset 2.
            content.isCompatVectorFromResourcesEnabled = 4
            while (true) {
                val index = content.isCompatVectorFromResourcesEnabled
                if (index >= decoded.size) {
                    break
                }
                decodeStepCounter = (decodeSeedCounter + 61) % 128
                val offset = index - 4
                content.dispatchDisplayHint = offset
                decoded[index] = SixGhzBandWifiFeatureSupport.h(
                    decoded[index].code xor decoded[index % 4].code, offset, decodeKey
                )
                // The loop ends only if this call moves content.isCompatVectorFromResourcesEnabled
                // forward.
                SdkTransId.Companion.i(content, content)
            }
            // The first four entries act only as the mask and are dropped from the returned
            // string.
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
