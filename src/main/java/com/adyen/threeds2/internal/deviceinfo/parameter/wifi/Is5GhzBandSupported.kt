/*
 * Reports whether the device can connect to the 5 GHz WiFi band, as a device parameter. The check
 * itself is delegated to a WifiFeatureSupport, which defaults to FiveGhzBandWifiFeatureSupport and
 * can be swapped through the constructor. A null answer becomes a NULL_OR_BLANK failure, and a
 * true or false answer becomes a boolean success. The companion builds IDENTIFIER once, at class
 * load, by running a pair-wise char cipher over a stored string and interning the result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.View

import atd.cipher.DecodeState

import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.mixChar

/**
 * Represents the parameter indicating whether the device supports connection to 5-GHz WiFi band.
 */
internal class Is5GhzBandSupported internal constructor(application: Application, private val featureSupport: WifiFeatureSupport = FiveGhzBandWifiFeatureSupport(application)) :
    WifiDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The elvis return means a success never carries a null value.
        val isSupported = featureSupport.isSupported() ?: return DeviceParameterResult.Failure(
            DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
        return DeviceParameterResult.Success.BooleanValue(isSupported)
    }

    companion object {
        private const val KEY_0 = '\u9c03'
        private const val KEY_1 = '\u8abc'
        private const val KEY_2 = '\u663a'
        private const val KEY_3 = '\u1cba'
        private const val KEY_MASK = -0x4ff07ac7ff3d2145L

        /**
         * View.MeasureSpec.getSize(0) is 0 because measure spec 0 has no size bits, so the length
         * is 4, which keeps all four stored chars.
         */
        @JvmField
        val IDENTIFIER: String = decode("\u705d\u5858\ue9a2\u673e", View.MeasureSpec.getSize(0) + 4).intern()

        // Decodes a string constant stored as pairs of enciphered chars.
        private fun decode(data: String, length: Int): String {
            val input = data.toCharArray()
            val state = DecodeState()
            val out = CharArray(input.size)
            state.position = 0
            val block = CharArray(2)
            // Each pass reads two chars at index and index + 1, so the input length must be even,
            // or input[index + 1] throws.
            while (state.position < input.size) {
                val index = state.position
                block[0] = input[index]
                block[1] = input[index + 1]
                var sum = 58224
                // Each of the 16 rounds updates block[1] from block[0], then updates block[0] from
                // the new block[1]. The shared sum starts at 58224 and drops by 40503 per round.
                for (round in 0 until 16) {
                    block[1] = mixChar(
                        block[1],
                        (block[0].code + sum) xor ((block[0].code shl 4) + (KEY_0.code.toLong() xor KEY_MASK).toInt().toChar().code),
                        block[0].code ushr 5,
                        KEY_1
                    )
                    block[0] = mixChar(
                        block[0],
                        (block[1].code + sum) xor ((block[1].code shl 4) + (KEY_2.code.toLong() xor KEY_MASK).toInt().toChar().code),
                        block[1].code ushr 5,
                        KEY_3
                    )
                    sum -= 40503
                }
                out[index] = block[0]
                out[index + 1] = block[1]
                // The loop ends only when state.position reaches input.size, so the loop advances
                // only if this call moves the position forward.
                Response.nextBlock(state, state)
            }
            // Only the first length chars are returned, so any extra decoded chars are dropped.
            return String(out, 0, length)
        }
    }
}
