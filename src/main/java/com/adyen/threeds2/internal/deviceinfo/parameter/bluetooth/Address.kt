/*
 * Reports the Bluetooth adapter's hardware address as a device parameter, or a failure reason when
 * it cannot be read. getDeviceParameterResult checks permissions, reads the address through
 * readAdapterAddress, tests its format with isMacAddress and wraps the outcome in a Success or
 * Failure result. The companion object holds counters that every instance shares and that both
 * methods step modulo 128. It also builds IDENTIFIER once at class load by running decryptString,
 * after initKeyChars has set the key chars that decryptString reads.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.widget.ExpandableListView

import atd.cipher.CipherState

import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

/**
 * The permission checker defaults to a DefaultPermissionChecker built from the same application,
 * and passing another one controls the permission results.
 */
class Address(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    /**
     * Example: with flowState 1, next is 18, so flowCounter becomes 18 and the even value skips
     * the first branch.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val next = flowState + 17
        flowCounter = next % 128
        if (next % 2 != 0) {
            isBluetoothPermissionGranted()
            throw NullPointerException()
        }
        // Either permission is enough, because MISSING_PERMISSION is returned only when both the
        // Bluetooth check and the local MAC address check fail.
        if (!isBluetoothPermissionGranted()) {
            flowState = (flowCounter + 1) % 128
            if (!isLocalMacAddressPermissionGranted()) {
                val failure =
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                flowState = (flowCounter + 63) % 128
                return failure
            }
        }
        // A missing adapter, a null address and a string that fails isMacAddress all end in the
        // same NULL_OR_BLANK failure below.
        val bluetoothAdapter = bluetoothAdapter
        if (bluetoothAdapter != null) {
            val address = readAdapterAddress(bluetoothAdapter)
            if (address != null) {
                val macAddress = if (isMacAddress(address)) address else null
                if (macAddress != null) {
                    val checked = flowState + 3
                    flowCounter = checked % 128
                    val parity = checked % 2
                    val value = DeviceParameterResult.Success.StringValue(macAddress)
                    if (parity != 0) {
                        val boxed: DeviceParameterResult = value
                        throw NullPointerException()
                    }
                    return value
                }
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decryptState = 0
        private var decryptStep = 1
        private var url: Char = '\u0000'
        private var urlExternalForm: Char = '\u0000'
        private var urlRef: Char = '\u0000'
        private var urlString: Char = '\u0000'
        /**
         * flowState and flowCounter are shared by every instance and updated by both methods. Each
         * update keeps them in 0..127, and their parity selects branches.
         */
        private var flowState = 1
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeyChars must run before decryptString, which reads the four key chars it sets.
         */
        init {
            initKeyChars()
            val length = ExpandableListView.getPackedPositionChild(0L) + 5
            val result = arrayOfNulls<Any>(1)
            decryptString("", length, result)
            // intern returns the pooled copy, so equal identifier strings share one instance.
            IDENTIFIER = (result[0] as String).intern()
            flowCounter = (flowState + 87) % 128
        }

        @JvmStatic
        fun initKeyChars() {
            urlString = '\ua71a'
            url = '\u3e12'
            urlRef = '\u6d20'
            urlExternalForm = '\ud472'
        }

        /**
         * The lint suppression covers reading the adapter's hardware address. Example: flowCounter
         * 18 gives next 43 and flowState 43, so the parity is odd. The address is then returned
         * after flowState becomes (18 + 115) % 128 = 5.
         */
        @SuppressLint("HardwareIds")
        private fun readAdapterAddress(adapter: BluetoothAdapter): String? {
            val next = flowCounter + 25
            flowState = next % 128
            val parity = next % 2
            val address = adapter.address
            if (parity == 0) {
                val quotient = 43 / 0
            }
            flowState = (flowCounter + 115) % 128
            return address
        }

        // Decodes the obfuscated string two chars at a time, 16 rounds per block.
        private fun decryptString(str: String?, length: Int, result: Array<Any?>) {
            // The input is read in pairs, so it must hold an even number of chars for the second
            // read of each pair to stay in bounds.
            val chars = str?.toCharArray() as CharArray
            val state = CipherState()
            val output = CharArray(chars.size)
            state.position = 0
            val block = CharArray(2)
            while (true) {
                var index = state.position
                if (index >= chars.size) {
                    break
                }
                decryptState = (decryptStep + 93) % 128
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Both halves
                // of a round use the same sum, and the second half works on the new right char.
                var sum = 58224
                for (round in 0..15) {
                    decryptState = (decryptStep + 87) % 128
                    val right = block[1]
                    val left = block[0]
                    val mixed = cipherRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) +
                            (urlString.code.toLong() xor -0x4ff07ac7ff3d2145L).toInt().toChar().code),
                        left.code ushr 5,
                        url
                    )
                    block[1] = mixed
                    block[0] = cipherRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) +
                            (urlExternalForm.code.toLong() xor -0x4ff07ac7ff3d2145L).toInt().toChar().code),
                        mixed.code ushr 5,
                        urlRef
                    )
                    sum -= 40503
                }
                val position = state.position
                output[position] = block[0]
                output[position + 1] = block[1]
                // The loop relies on this call to move state.position on to the next pair, and it
                // stops once position reaches the input length.
                Response.advancePosition(state, state)
            }
            // Only the first length chars of the output become the result, so any later chars are
            // dropped.
            val decrypted = String(output, 0, length)
            decryptState = (decryptStep + 87) % 128
            result[0] = decrypted
        }
    }
}
