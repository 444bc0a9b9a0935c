/*
 * Answers the device-parameter query for whether Wi-Fi scanning is always available, using the
 * same permission and null-manager checks as the other Wi-Fi parameters. Parity checks on the
 * shared flow counters decide whether a call goes on or throws. The companion decodes IDENTIFIER
 * at class initialisation with the same four-character-block XOR scheme as IsP2pSupported, but a
 * different decodeKey and a flag taken from the sign of the minimum audio volume.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.media.AudioTrack

import atd.decoding.XorDecoderState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId

class IsScanAlwaysAvailable(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // flowMarker is still 1 on the first call, so the step is 96, which is even; after a
        // permission failure flowMarker becomes 45 and the next step is 140, also even.
        val step = flowMarker + 95
        flowCounter = step % 128
        if (step % 2 != 0) {
            isWifiStatePermissionGranted()
            throw NullPointerException()
        }
        if (isWifiStatePermissionGranted().not()) {
            val failure = DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            )
            flowMarker = (flowCounter + 77) % 128
            return failure
        }
        val wifiManager = this.wifiManager
        if (wifiManager != null) {
            // The success path does not update the counters, so the next call sees the same
            // flowMarker.
            return DeviceParameterResult.Success.BooleanValue(wifiManager.isScanAlwaysAvailable)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Counters that drive the control flow of the string decoding and result lookup
        private var decodeCounter = 0
        private var decodeMarker = 1
        private var flowMarker = 1
        private var decodeKey = 0L
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            val minVolume = AudioTrack.getMinVolume()
            // flag is the sign of the minimum volume, as -1, 0 or 1, and it is passed on to
            // XorDecoderState.prepare.
            val flag = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
            val out = arrayOfNulls<Any>(1)
            decode("", flag, out)
            IDENTIFIER = (out[0] as String).intern()
            // With flowMarker at 1 the step is 62, which is even, so initialisation completes and
            // flowCounter becomes 62.
            val step = flowMarker + 61
            flowCounter = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            // decode reads this key twice, once XORed with a constant for prepare and once for
            // decodeChar, so it must be set first.
            decodeKey = -7877270194882743833L
        }

        /**
         * Decodes an obfuscated string by xor-ing its characters with the key derived from [decodeKey],
         * storing the result in out[0].
         */
        @JvmStatic
        private fun decode(encoded: String?, flag: Int, out: Array<Any?>) {
            var source: Any? = encoded
            // From decodeCounter 0 the step is 53, which is odd, so decoding continues.
            val step = decodeCounter + 53
            decodeMarker = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            if (encoded != null) {
                source = encoded.toCharArray()
            }
            val chars = source as CharArray?
            val state = XorDecoderState()
            val result = XorDecoderState.prepare(decodeKey xor -0x75ed1f1eefdab661L, chars, flag)
            state.index = 4
            // round only feeds decodeMarker and has no effect on the decoded characters.
            var round = decodeCounter + 47
            while (true) {
                decodeMarker = round % 128
                val index = state.index
                if (index >= result.size) {
                    break
                }
                state.offset = index - 4
                val offset = state.offset
                result[index] = SixGhzBandWifiFeatureSupport.decodeChar(
                    result[index].code xor result[index % 4].code, offset, decodeKey
                )
                SdkTransId.Companion.advanceIndex(state, state)
                round = decodeCounter + 117
            }
            // Dropping the first four characters removes the key block that every later character
            // was XORed with.
            out[0] = String(result, 4, result.size - 4)
        }
    }
}
