/*
 * Supplies the device longitude as a DeviceParameter by asking a Location for its stored fix's
 * longitude and mapping the LocationResult to a DeviceParameterResult. A value outside -180 to 180
 * is reported as NULL_OR_BLANK, the same as no fix, while a missing permission gets its own
 * reason. The companion sets cipherKey and then builds IDENTIFIER through its private decode when
 * the class loads.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.view.KeyEvent
import atd.cipher.CharCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

class Longitude(
    private val location: Location
) : DeviceParameter() {

    companion object {
        private var cipherKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            // This must run before decode, which reads cipherKey both for prepareChars and for
            // each character.
            initCipherKey()
            IDENTIFIER = decode("", KeyEvent.getDeadChar(0, 0)).intern()
        }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = -4917914734290057409L
        }

        // Decodes an obfuscated string
        private fun decode(encoded: String?, mode: Int): String {
            val chars = encoded?.toCharArray()
            val state = CharCipherState()
            // The first four characters of this array only seed the xor below and are left out of
            // the result.
            val decoded = CharCipherState.prepareChars(cipherKey xor -0x75ED1F1EEFDAB661L, chars, mode)
            state.position = 4
            while (state.position < decoded.size) {
                val position = state.position
                state.offset = position - 4
                // Example: position 6 is xored with the character at position 2 and passed to
                // decodeChar with index 2.
                decoded[position] = SixGhzBandWifiFeatureSupport.decodeChar(
                    decoded[position].code xor decoded[position % 4].code,
                    position - 4,
                    cipherKey
                )
                SdkTransId.Companion.advancePosition(state, state)
            }
            // Result length is decoded.size - 4.
            return String(decoded, 4, decoded.size - 4)
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {

        val l = location.getLocationField { it.longitude }

        return when (l) {
            is LocationResult.Success -> {
                // The range is inclusive and NaN is not in it, so 180.0 passes while 200.0 or NaN
                // turns into a failure.
                val longitude = when (l.field) {
                    in -180.0..180.0 -> l.field
                    else -> null
                }
                if (longitude != null) {
                    DeviceParameterResult.Success.DoubleValue(longitude)
                } else {
                    DeviceParameterResult.Failure(
                        DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
                    )
                }
            }

            LocationResult.Failure.EmptyOrNull -> DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
            )

            LocationResult.Failure.MissingPermissions -> DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            )
        }
    }
}
