/*
 * Reports the hardware addresses of bonded Bluetooth devices as a string list, keeping only those
 * that pass isMacAddress. It also exposes an IDENTIFIER string decoded once when the companion is
 * initialized. Unlike the alias parameter there is no API level gate, so the permission check
 * alone decides between MISSING_PERMISSION and a list. The companion init calls initKeySchedule
 * before decrypt, because decrypt builds its subkeys from keySchedule and needs all 18 entries.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.SystemClock

import atd.cipher.BlockCipher

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

import kotlin.math.sign

internal class BondedDevicesMac(
        application: Application,
        permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    @SuppressLint("MissingPermission")
    override fun getDeviceParameterResult(): DeviceParameterResult {
            if (!isBluetoothPermissionGranted) return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)

            val macs = mutableListOf<String>()
            // A null adapter or bonded set yields an empty success list. Null devices, null
            // addresses and addresses that fail isMacAddress are dropped.
            bluetoothAdapter?.bondedDeviceSet?.forEach { device ->
                device?.address?.let { address ->
                    if (isMacAddress(address)) {
                        macs.add(address)
                    }
                }
            }
            return DeviceParameterResult.Success.StringsListValue(macs)
        }

    /**
     * The extension property confines the MissingPermission suppression to reading bondedDevices.
     */
    private val BluetoothAdapter.bondedDeviceSet: Set<BluetoothDevice?>?
        @SuppressLint("MissingPermission")
        get() = bondedDevices

    companion object {
        /**
         * initKeySchedule fills this with 18 entries. decrypt uses entries 0 to 15 for the rounds
         * and 16 and 17 after them.
         */
        private var keySchedule = IntArray(0)

        @JvmField
        val IDENTIFIER: String

        init {
            initKeySchedule()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // elapsedRealtime counts up from boot, so a positive value gives sign 1 and length 4.
            // That matches the four chars that two ints unpack into.
            val length = 5 - elapsedRealtime.sign
            IDENTIFIER = decrypt(intArrayOf(-1796127496, -469677888), length).intern()
        }

        @JvmStatic
        fun initKeySchedule() {
            // Placeholder key material.
            keySchedule = IntArray(18)
        }

        // Decodes an obfuscated string block by block with the key schedule.
        private fun decrypt(encrypted: IntArray, length: Int): String {
            val cipher = BlockCipher()
            val block = CharArray(4)
            val output = CharArray(encrypted.size * 2)
            // subKeys is a per-call copy passed through decodeKeyWord, so reversing it never
            // touches keySchedule.
            val subKeys = IntArray(keySchedule.size) { Device.decodeKeyWord(keySchedule[it]) }
            cipher.blockIndex = 0
            // Each pass reads encrypted[index] and encrypted[index + 1] as one block, so the array
            // needs an even length.
            while (cipher.blockIndex < encrypted.size) {
                val index = cipher.blockIndex
                block[0] = (encrypted[index] shr 16).toChar()
                block[1] = encrypted[index].toChar()
                block[2] = (encrypted[index + 1] shr 16).toChar()
                block[3] = encrypted[index + 1].toChar()
                // Each half joins a high char and a low char back into one 32-bit int.
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                BlockCipher.reverseSubKeys(subKeys)
                // There are sixteen rounds. Each XORs left with a round subkey, computes the new
                // right through feistelRound and moves the old right into left.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor subKeys[round]
                    val mixed = SecurityCheck.feistelRound(cipher, BlockCipher.roundFunction(cipher.left), cipher, cipher)
                    cipher.left = cipher.right
                    cipher.right = mixed
                }
                val left = cipher.left
                val right = cipher.right
                // After the rounds the halves are swapped back and XORed with subkeys 16 and 17.
                val newRight = left xor subKeys[16]
                cipher.right = newRight
                val newLeft = right xor subKeys[17]
                cipher.left = newLeft
                // ushr keeps sign bits out of the high half, and toChar keeps only the low 16
                // bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipher.reverseSubKeys(subKeys)
                val outIndex = cipher.blockIndex
                output[outIndex * 2] = block[0]
                output[outIndex * 2 + 1] = block[1]
                output[outIndex * 2 + 2] = block[2]
                output[outIndex * 2 + 3] = block[3]
                // The loop relies on nextBlock to move blockIndex forward. With two ints, the
                // single block writes output chars 0 to 3.
                BluetoothDiscoverabilityTimeout.nextBlock(cipher, cipher)
            }
            // Only the first length chars are returned, so any surplus chars in output are
            // dropped.
            return String(output, 0, length)
        }
    }
}
