/*
 * Answers the device-parameter query for whether Wi-Fi peer-to-peer is supported, using the same
 * sequence: permission check, then a null check on the manager, then the boolean. Parity checks on
 * the shared flow counters decide whether a call goes on or throws. The companion decodes
 * IDENTIFIER at class initialisation. It builds a working array from a derived key and the input,
 * then XORs each character after the first four with one of those four.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.Gravity

import atd.decoding.XorDecoderState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId

/**
 *   A holder class for the api wifi isP2pSupported(): boolean
 */
class IsP2pSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = flowCounter + 89
        flowMarker = step % 128
        // init leaves flowCounter at 2, so the first call computes 91, which is odd, and goes on
        // to the permission check.
        if (step % 2 == 0) {
            isWifiStatePermissionGranted()
            throw ArithmeticException("/ by zero")
        }
        if (!isWifiStatePermissionGranted()) {
            val failure = DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            )
            // On the first call flowMarker is 91, so this gives 146, which is even, and the
            // failure is returned.
            val next = flowMarker + 55
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return failure
        }
        val wifiManager = this.wifiManager
        if (wifiManager != null) {
            val value: DeviceParameterResult = DeviceParameterResult.Success.BooleanValue(wifiManager.isP2pSupported)
            // On the first call this is 2 + 107 = 109, which is odd, so the boolean result is
            // returned.
            val next = flowCounter + 107
            flowMarker = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Counters that drive the control flow of the string decoding and result lookup
        private var decodeCounter = 0
        private var decodeMarker = 1
        private var decodeKey = 0L
        private var flowMarker = 1
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // getAbsoluteGravity leaves a gravity of 0 as 0, so flag is 1.
            val flag = Gravity.getAbsoluteGravity(0, 0) + 1
            val out = arrayOfNulls<Any>(1)
            decode("", flag, out)
            IDENTIFIER = (out[0] as String).intern()
            flowCounter = (flowMarker + 1) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            // This must run before decode, because both the key derivation and decodeChar read
            // decodeKey.
            decodeKey = -7041706122855933478L
        }

        /**
         * Decodes an obfuscated string by xor-ing its characters with the key derived from [decodeKey],
         * storing the result in out[0].
         */
        @JvmStatic
        private fun decode(encoded: String?, flag: Int, out: Array<Any?>) {
            var source: Any? = encoded
            // Starting from decodeCounter 0 the step is 31, which is odd, so decoding goes on.
            val step = decodeCounter + 31
            var marker = step % 128
            decodeMarker = marker
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            if (encoded != null) {
                marker += 49
                decodeCounter = marker % 128
                source = encoded.toCharArray()
            }
            val chars = source as CharArray?
            val state = XorDecoderState()
            // Positions 0 to 3 of the prepared array are never overwritten, because the loop
            // starts at 4, so they serve as a repeating four-character block.
            val result = XorDecoderState.prepare(decodeKey xor -0x75ed1f1eefdab661L, chars, flag)
            state.index = 4
            while (true) {
                val index = state.index
                if (index >= result.size) {
                    break
                }
                // offset counts from the first character after the block; at index 9 the character
                // is XORed with result[1] and decoded with offset 5.
                state.offset = index - 4
                val offset = state.offset
                result[index] = SixGhzBandWifiFeatureSupport.decodeChar(
                    result[index].code xor result[index % 4].code, offset, decodeKey
                )
                SdkTransId.Companion.advanceIndex(state, state)
            }
            // The four-character block is dropped, and only the decoded characters are kept.
            val decoded = String(result, 4, result.size - 4)
            val tail = decodeMarker + 63
            decodeCounter = tail % 128
            if (tail % 2 != 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }
    }
}
