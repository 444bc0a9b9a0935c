/*
 * Reports one global device setting as a boolean, using the same success and NULL_OR_BLANK failure
 * shapes as the other setting parameters. The setting name comes from decode, a char cipher.
 * CharCipherState.prepare builds the working array from key XORed with a fixed mask, the input
 * chars and an offset. Each char from index 4 onward is then transformed using one of the first
 * four chars and its own position. initKey must set key before decode runs, and the companion init
 * calls them in that order.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.os.Process
import android.text.TextUtils

import atd.cipher.CharCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

/**
 * Creates a new instance of [DevelopmentSettingsEnabled].
 */
internal class DevelopmentSettingsEnabled internal constructor(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    /**
     * Both branches derive offset from elapsed CPU time through compareTo, which yields -1, 0 or
     * 1. That puts the offset in -1..1 in the first branch and 0..2 in the second.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val counter = flowSeed + 109
        flowCounter = counter % 128
        val value = if (counter % 2 != 0) {
            val offset = Process.getElapsedCpuTime().compareTo(1L)
            settings[decode("", offset).intern()]
        } else {
            val offset = 1 - Process.getElapsedCpuTime().compareTo(0L)
            settings[decode("", offset).intern()]
        }
        // A null lookup skips conversion, so a missing setting falls through to the failure
        // return.
        val booleanValue = value?.toBooleanOrNull()
        if (booleanValue != null) {
            flowCounter = (flowSeed + 9) % 128
            return DeviceParameterResult.Success.BooleanValue(booleanValue)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {

        // Counters of the obfuscated control flow
        private var decodeFlow = 0
        private var decodeFlowSeed = 1
        private var flowSeed = 1
        private var flowCounter = 0

        /**
         * Assigned by initKey. decode uses it masked when calling prepare and unmasked when
         * calling decodeChar.
         */
        private var key = 0L

        @JvmField
        val IDENTIFIER: String

        /**
         * initKey runs first so that decode sees the assigned key.
         */
        init {
            initKey()
            IDENTIFIER = decode("", TextUtils.getOffsetBefore("", 0)).intern()
            val counter = flowSeed + 31
            flowCounter = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKey() {
            key = -6867197041927605905L
        }

        // Decodes an obfuscated string constant; the first four chars are the seed.
        private fun decode(text: String?, offset: Int): String {
            var counter = (decodeFlowSeed + 123) % 128
            decodeFlow = counter
            var chars: CharArray? = null
            if (text != null) {
                counter += 27
                decodeFlowSeed = counter % 128
                if (counter % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            }
            val state = CharCipherState()
            val result = CharCipherState.prepare(key xor -0x75ed1f1eefdab661L, chars, offset)
            state.index = 4
            while (state.index < result.size) {
                val index = state.index
                state.offset = index - 4
                result[index] = SixGhzBandWifiFeatureSupport.decodeChar(
                    result[index].code xor result[index % 4].code, state.offset, key
                )
                // The loop depends on advanceIndex moving state.index forward.
                SdkTransId.Companion.advanceIndex(state, state)
            }
            return String(result, 4, result.size - 4)
        }
    }
}
