/*
 * Reports whether the device supports device-to-access-point RTT. It looks up a system service
 * whose name comes from a 16-round block transform, casts that service to WifiManager and reads
 * isDeviceToApRttSupported. A missing service, or one of another type, gives null, which callers
 * see as unknown rather than false. The name is rebuilt on every isSupported call, and
 * decryptString keeps all its working state in locals.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.net.wifi.WifiManager
import android.view.ViewConfiguration
import cipher.state.BlockCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

internal class DeviceToApRttWifiFeatureSupport(private val application: Application) :
    WifiFeatureSupport {

    override fun isSupported(): Boolean? {
        // The length is the scroll bar size shifted right by 8 bits, subtracted from 4. For
        // example, a 10 px bar shifts to 0, giving 4 chars from the two ints.
        val serviceName = decryptString(
            intArrayOf(-1965188633, -2144119135),
            4 - (ViewConfiguration.getScrollBarSize() shr 8)
        ).intern()
        // The safe cast turns a service of the wrong type into null instead of throwing
        // ClassCastException.
        val manager = application.getSystemService(serviceName) as? WifiManager
        return manager?.isDeviceToApRttSupported
    }

    private companion object {
        private val keySchedule: IntArray = intArrayOf()

        // Decodes an encrypted string constant, two 16-bit chars per int, block by block.
        private fun decryptString(encrypted: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            val output = CharArray(encrypted.size * 2)
            // A second unmasked copy fills keys, so reordering keys in place leaves unmaskedKeys
            // as built.
            val unmaskedKeys = IntArray(keySchedule.size) { Device.Companion.unmaskKey(keySchedule[it]) }
            val keys = IntArray(unmaskedKeys.size)
            val freshKeys = IntArray(keySchedule.size) { Device.Companion.unmaskKey(keySchedule[it]) }
            System.arraycopy(freshKeys, 0, keys, 0, unmaskedKeys.size)
            state.index = 0
            while (state.index < encrypted.size) {
                val position = state.index
                val first = encrypted[position]
                val second = encrypted[position + 1]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (second shr 16).toChar()
                block[3] = second.toChar()
                // The high and low 16-bit chars of each int are rejoined into one 32-bit half, one
                // half per int.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.reorderKeys(keys)
                // Sixteen Feistel rounds over the two block halves.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = SecurityCheck.feistelRound(state, BlockCipherState.substitute(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are swapped and XORed with keys[16] and keys[17],
                // so the schedule must yield at least 18 keys.
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.reorderKeys(keys)
                // Each pass reads two ints and writes four chars, hence the offset of twice the
                // int index.
                val offset = state.index * 2
                output[offset] = block[0]
                output[offset + 1] = block[1]
                output[offset + 2] = block[2]
                output[offset + 3] = block[3]
                BluetoothDiscoverabilityTimeout.Companion.advanceBlock(state, state)
            }
            // Truncates to length chars, discarding the rest of output.
            return String(output, 0, length)
        }
    }
}
