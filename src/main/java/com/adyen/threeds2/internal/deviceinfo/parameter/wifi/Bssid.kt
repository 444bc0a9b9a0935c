/*
 * Reports the BSSID of the current Wi-Fi connection. It fails with MISSING_PERMISSION when the
 * Wi-Fi state permission is absent, and with NULL_OR_BLANK when the manager, the connection info
 * or the BSSID is null. The identifier is built once, at class load, by a char-by-char transform
 * keyed by a long constant.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.View
import cipher.state.CharCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId

internal class Bssid(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The permission is checked before wifiManager is touched, so connection info is never
        // read without it.
        if (!isWifiStatePermissionGranted()) return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)

        return wifiManager
            ?.connectionInfo
            ?.bssid
            ?.let { DeviceParameterResult.Success.StringValue(it) }
            ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private const val STRING_KEY = -1957944014007213680L

        @JvmField
        val IDENTIFIER: String = decryptString("", 1 - View.MeasureSpec.getMode(0)).intern()

        // Decodes an encrypted string constant; the first four chars only seed the decoding.
        private fun decryptString(encrypted: String, length: Int): String {
            val input = encrypted.toCharArray()
            val state = CharCipherState()
            // prepare receives STRING_KEY XORed with a second 64-bit constant, plus the requested
            // length.
            val chars = CharCipherState.prepare(STRING_KEY xor 0x8a12e0e11025499fUL.toLong(), input, length)
            // Each char from index 4 onward is XORed with chars[index % 4] and then decoded at a
            // position counted from the first char after those four. For example, index 6 uses
            // chars[2] and position 2.
            state.index = 4
            while (state.index < chars.size) {
                val index = state.index
                state.position = index - 4
                chars[index] = SixGhzBandWifiFeatureSupport.decodeChar(
                    chars[index].code xor chars[index % 4].code,
                    state.position,
                    STRING_KEY
                )
                SdkTransId.Companion.advanceIndex(state, state)
            }
            // Drops the four leading chars and returns the rest.
            return String(chars, 4, chars.size - 4)
        }
    }
}
