/*
 * Reports whether the device supports WiFi round-trip-time measurement to an access point. Below
 * Android P it asks the injected WifiFeatureSupport. From P on it asks
 * PackageManager.hasSystemFeature with a feature name that is decoded on each call. Only the pre-P
 * path can produce null, which becomes a NULL_OR_BLANK failure; every other answer becomes a
 * boolean success. decode and IDENTIFIER work as a 64-bit block cipher over int pairs with a
 * class-specific KEY_TABLE.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.ViewConfiguration

import atd.cipher.KeySchedule

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

/**
 * Represents the parameter indicating whether the device supports RTT between device and access point.
 */
internal class IsDeviceToApRttSupported internal constructor(private val application: Application, private val featureSupport: WifiFeatureSupport = DeviceToApRttWifiFeatureSupport(application)) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // featureSupport is consulted only below P, so replacing it has no effect on P and later.
        val isSupported: Boolean? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            featureSupport.isSupported()
        } else {
            // hasSystemFeature returns a plain boolean, so this branch never yields null.
            application.packageManager.hasSystemFeature(
                decode(
                    intArrayOf(
                        1985615646, -959052002, 1479694997, -580499815, -1748981444, -2068003851, -2115127903,
                        -1204528425, -254627542, 765073162, -327280903, -280670291, -739544247, -55943560
                    ),
                    25 - Color.green(0)
                ).intern()
            )
        }

        // A null here can only come from the pre-P featureSupport path.
        return if (isSupported == null) {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } else {
            DeviceParameterResult.Success.BooleanValue(isSupported)
        }
    }

    companion object {
        /**
         * The keys differ from those in the other classes, so each class can decode only its own
         * stored data.
         */
        private val KEY_TABLE = intArrayOf(
            -437965548, -1668518115, 191027327, -1059107587, 1473008490, 1986199016,
            576366854, -1424844084, 1707866521, -1692405246, 1980302785, -1161387089, -1839678550, 216324261,
            -1160878774, 1008705875, 456550099, 1204546462
        )

        @JvmField
        val IDENTIFIER: String = decode(intArrayOf(2071545784, 1589343082), 4 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).intern()

        // Decodes a string constant stored as 64-bit enciphered blocks.
        private fun decode(data: IntArray, length: Int): String {
            val state = KeySchedule()
            val block = CharArray(4)
            val out = CharArray(data.size * 2)
            // Unmasking into a new array on each call leaves KEY_TABLE unchanged.
            val keys = IntArray(KEY_TABLE.size) { Device.unmask(KEY_TABLE[it]) }
            state.position = 0
            // data must hold an even number of ints, because each pass reads data[index + 1].
            while (state.position < data.size) {
                val index = state.position
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // This is paired with the reverse call after the block, so both are applied around
                // every block.
                KeySchedule.reverse(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    // The result becomes the new right half, and the old right half becomes the
                    // left.
                    val next = SecurityCheck.roundFunction(state, KeySchedule.substitute(state.left), state, state)
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // After the 16 rounds the halves trade places and are XORed with keys[16] and
                // keys[17].
                state.right = left xor keys[16]
                state.left = right xor keys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                KeySchedule.reverse(keys)
                out[index * 2] = block[0]
                out[index * 2 + 1] = block[1]
                out[index * 2 + 2] = block[2]
                out[index * 2 + 3] = block[3]
                // The loop ends only if this call moves state.position toward data.size.
                BluetoothDiscoverabilityTimeout.advance(state, state)
            }
            return String(out, 0, length)
        }
    }
}
