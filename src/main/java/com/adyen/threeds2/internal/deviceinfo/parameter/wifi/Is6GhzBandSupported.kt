/*
 * Reports whether the device can connect to the 6 GHz WiFi band. Below Android R it returns
 * UNSUPPORTED_OR_DEPRECATED without asking featureSupport. Otherwise a null from featureSupport
 * becomes NULL_OR_BLANK, and a boolean becomes a success. IDENTIFIER is built at class load by
 * decode. decode treats each pair of ints as a 64-bit block with left and right halves, and runs
 * 16 rounds using keys derived from KEY_TABLE through Device.unmask.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.os.Build
import android.view.ViewConfiguration

import atd.cipher.KeySchedule

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

/**
 * Represents the parameter indicating whether the device supports connection to 6-GHz WiFi band.
 */
internal class Is6GhzBandSupported internal constructor(application: Application, private val featureSupport: WifiFeatureSupport = SixGhzBandWifiFeatureSupport(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The version check runs first, so featureSupport is never called on releases before R.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }

        val isSupported = featureSupport.isSupported() ?: return DeviceParameterResult.Failure(
            DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
        return DeviceParameterResult.Success.BooleanValue(isSupported)
    }

    companion object {
        /**
         * 18 entries. Indices 0 to 15 are used inside the rounds, and 16 and 17 are XORed in after
         * them.
         */
        private val KEY_TABLE = intArrayOf(
            -2059294959, -1625931095, -893052171, -469984456, -918762560, -1390881065,
            -96716391, -1142909631, -932507620, -78312216, -147613643, 1485247917, -97069398, -1787384492,
            1370919476, 1751381222, 214652088, -985972029
        )

        @JvmField
        val IDENTIFIER: String = decode(intArrayOf(-371901698, -584852135), 4 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern()

        // Decodes a string constant stored as 64-bit enciphered blocks.
        private fun decode(data: IntArray, length: Int): String {
            val state = KeySchedule()
            val block = CharArray(4)
            // Each int yields two chars, so out is twice the size of data.
            val out = CharArray(data.size * 2)
            // The keys are unmasked into a fresh array on every call, so the KEY_TABLE entries
            // themselves are never changed by the reverse calls below.
            val keys = IntArray(KEY_TABLE.size) { Device.unmask(KEY_TABLE[it]) }
            state.position = 0
            // Each pass reads data[index + 1], so data must hold an even number of ints.
            while (state.position < data.size) {
                val index = state.position
                // The upper and lower 16 bits of each int become one char each. toChar keeps only
                // the low 16 bits, which discards sign extension from shr.
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // KeySchedule.reverse is called on keys here and again after the block is written.
                // Whatever it does to the array is therefore applied in pairs around every block.
                KeySchedule.reverse(keys)
                // Each round XORs left with a round key and passes substitute(left) to
                // roundFunction. It then shifts the halves: the old right becomes left, and the
                // function result becomes right.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val next = SecurityCheck.roundFunction(state, KeySchedule.substitute(state.left), state, state)
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves trade places, each XORed with one of the last two
                // keys.
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                // ushr moves the top 16 bits down without sign fill before they are cut to a char.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                KeySchedule.reverse(keys)
                out[index * 2] = block[0]
                out[index * 2 + 1] = block[1]
                out[index * 2 + 2] = block[2]
                out[index * 2 + 3] = block[3]
                // The loop progresses only if this call moves state.position forward.
                BluetoothDiscoverabilityTimeout.advance(state, state)
            }
            return String(out, 0, length)
        }
    }
}
