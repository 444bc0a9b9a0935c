/*
 * Reports whether the Bluetooth adapter is enabled as a boolean. It also exposes an IDENTIFIER
 * string decoded once in the companion initializer, after initKey sets the key that decrypt reads.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.view.View

import atd.cipher.StreamState
import atd.cipher.StreamStepper

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

/**
 * Retrieves the value of whether the device's Bluetooth adapter is enabled.
 */
class IsEnabled (application: Application) : BluetoothDeviceParameter(application) {

    /**
     * A missing adapter gives NULL_OR_BLANK rather than false. No permission check is made here.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = bluetoothAdapter?.let(BluetoothAdapter::isEnabled)
                ?.let { DeviceParameterResult.Success.BooleanValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

    companion object {
        private var xorKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            // makeMeasureSpec(0, 0) is 0 because both size and mode are zero, so the seed is
            // 40787.
            val seed = 40787 - View.MeasureSpec.makeMeasureSpec(0, 0)
            IDENTIFIER = decrypt("\u6dc5\uf2e7\u5316\ub04c", seed).intern()
        }

        @JvmStatic
        fun initKey() {
            xorKey = 7660716447398424517L
        }

        // Decodes an obfuscated string with a seeded key stream.
        private fun decrypt(cipherText: String, seed: Int): String {
            val encrypted = cipherText.toCharArray()
            val state = StreamState()
            state.seed = seed
            val values = LongArray(encrypted.size)
            state.index = 0
            // The first pass stores streamValue XORed with a fixed masked key for each char. Both
            // passes rely on StreamStepper.advance to move state.index forward.
            while (state.index < encrypted.size) {
                val index = state.index
                values[index] = SecurityCheckerImpl.streamValue(encrypted[index], state, state) xor
                        (xorKey xor 0x6ccfc9ec45e78241L)
                StreamStepper.advance(state, state)
            }
            val output = CharArray(encrypted.size)
            // The index is reset so the second pass starts again at 0.
            state.index = 0
            while (state.index < encrypted.size) {
                val index = state.index
                // Only the low 16 bits of each stored long become the output char.
                output[index] = values[index].toInt().toChar()
                StreamStepper.advance(state, state)
            }
            return String(output)
        }
    }
}
