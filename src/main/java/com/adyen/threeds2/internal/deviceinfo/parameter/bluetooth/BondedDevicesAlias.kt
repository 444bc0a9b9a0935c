/*
 * Reports the aliases of the Bluetooth devices bonded to this device as a string list, and exposes
 * an IDENTIFIER string built once in the companion's static initializer. getDeviceParameterResult
 * checks the platform level, then the Bluetooth permission, then reads bondedDevices and alias
 * through private extension properties. In the companion init, initKeys runs before decrypt
 * because decrypt reads the three keys that initKeys assigns.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.view.ViewConfiguration

import atd.cipher.DecryptContext

import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected

import kotlin.math.sign

/**
 * Retrieves the value of Bluetooth Alias from Bonded Devices.
 */
internal class BondedDevicesAlias(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    @SuppressLint("MissingPermission")
    override fun getDeviceParameterResult(): DeviceParameterResult {
            // Device aliases are only read on API level 30 and above. Earlier levels return
            // UNSUPPORTED_OR_DEPRECATED before any permission check.
            if (Build.VERSION.SDK_INT < 30) return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            // Without the Bluetooth permission the result is MISSING_PERMISSION rather than an
            // empty list.
            if (!isBluetoothPermissionGranted) return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)

            val aliases = mutableListOf<String>()
            // A null adapter or a null bonded set is not a failure: the loop is skipped and an
            // empty list is returned. Null devices and null aliases are dropped, so the list can
            // be shorter than the bonded set.
            bluetoothAdapter?.bondedDeviceSet?.forEach { device ->
                device?.deviceAlias?.let { alias -> aliases.add(alias) }
            }
            return DeviceParameterResult.Success.StringsListValue(aliases)
        }

    /**
     * The extension property lets the MissingPermission suppression sit on this getter alone. The
     * permission itself is checked earlier in getDeviceParameterResult.
     */
    private val BluetoothDevice.deviceAlias: String?
        @SuppressLint("MissingPermission")
        get() = alias

    private val BluetoothAdapter.bondedDeviceSet: Set<BluetoothDevice?>?
        @SuppressLint("MissingPermission")
        get() = bondedDevices

    companion object {
        /**
         * These keys are assigned by initKeys and read by decrypt for every character it produces.
         */
        private var longKey = 0L
        private var intKey = 0
        private var charKey = '\u0000'

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            // The result is XORed into the first key char. Any tap timeout below 65536 shifts to
            // 0, giving 591.
            val keyOffset = (591 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // sign yields -1, 0 or 1, so stateOffset is 2, 1 or 0; a positive timeout gives 0. The
            // value is added to state char 2.
            val stateOffset = 1 - globalActionKeyTimeout.sign
            // The decoded text is interned, so every use of IDENTIFIER shares one String instance.
            IDENTIFIER = decrypt(
                "\u3e7e\u8e59\u8d2b\u5bc1",
                "\u0000\u0000\u0000\u0000",
                "\u0526\u901e\u4f8c\uff02",
                keyOffset,
                stateOffset
            ).intern()
        }

        /**
         * Public and JvmStatic, so it can be called again. Each call resets the three keys to the
         * same fixed values.
         */
        @JvmStatic
        fun initKeys() {
            intKey = 1158864893
            charKey = '\uf0f3'
            longKey = 9017189268225974269L
        }

        // Decodes an obfuscated string using the keys set by initKeys.
        private fun decrypt(cipherText: String, initialState: String, key: String, keyOffset: Char, stateOffset: Int): String {
            // decrypt edits copies made by toCharArray, so the input strings stay unchanged. The
            // key is indexed modulo 4, so it needs at least four chars.
            val keyChars = key.toCharArray()
            val stateChars = initialState.toCharArray()
            val encrypted = cipherText.toCharArray()
            val context = DecryptContext()
            keyChars[0] = (keyChars[0].code xor keyOffset.code).toChar()
            stateChars[2] = (stateChars[2].code + stateOffset).toChar()
            val output = CharArray(encrypted.size)
            val mask = 0x7d237ddd4512dffdL
            context.index = 0
            // Each step derives two indexes from the context and mixes key and state chars. It
            // then stores the context's value in keyChars[slot] and XORs that char with the cipher
            // char. This makes each output char depend on the key updates made for all earlier
            // positions.
            while (context.index < encrypted.size) {
                val stateIndex = ModeRingerStreamsAffected.mixIndex(context)
                val slot = DisplayMetricsDeviceParameter.slotIndex(context)
                DeviceInformation.mixValue(context, keyChars[context.index % 4].code * 32718, stateChars[stateIndex])
                stateChars[slot] = SDKAlreadyInitializedException.mixChar(keyChars[slot].code * 32718, stateChars[stateIndex])
                keyChars[slot] = context.value
                val current = keyChars[slot]
                val position = context.index
                // The three masked key terms do not vary with position, so together they add one
                // constant XOR to every char. Only the low 16 bits survive the final
                // toInt().toChar().
                val decoded = (current.code xor encrypted[position].code).toLong() xor
                    (longKey xor mask) xor
                    (intKey.toLong() xor mask).toInt().toLong() xor
                    (charKey.code.toLong() xor mask).toInt().toChar().code.toLong()
                output[position] = decoded.toInt().toChar()
                context.index = position + 1
            }
            return String(output)
        }
    }
}
