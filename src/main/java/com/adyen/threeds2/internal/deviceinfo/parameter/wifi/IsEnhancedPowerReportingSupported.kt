/*
 * Answers the device-parameter query for whether Wi-Fi enhanced power reporting is supported. It
 * first checks the Wi-Fi state permission and then reads the flag from the Wi-Fi manager, turning
 * a missing permission or a null manager into a Failure with its own reason. The companion builds
 * IDENTIFIER once, when the class is initialised, by passing an encoded string through decode with
 * a shift, length and rotation computed from Android static calls. The flow counters are only
 * written in getDeviceParameterResult, so they never change which result it returns.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import atd.decoding.CharShiftState

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.MaliciousApps

class IsEnhancedPowerReportingSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowMarker = (flowCounter + 7) % 128
        // The permission check comes before any access to wifiManager, so a denied permission
        // gives a MISSING_PERMISSION result instead of a platform exception.
        if (isWifiStatePermissionGranted().not()) {
            val failure = DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            )
            flowCounter = (flowMarker + 125) % 128
            return failure
        }
        // Reading the property once into a local makes the null check and the call below use the
        // same instance.
        val wifiManager = this.wifiManager
        if (wifiManager != null) {
            flowCounter = (flowMarker + 1) % 128
            return DeviceParameterResult.Success.BooleanValue(wifiManager.isEnhancedPowerReportingSupported)
        }
        // A null manager is reported as NULL_OR_BLANK, so callers can tell it apart from a denied
        // permission.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Counters that drive the control flow of the string decoding and result lookup
        private var decodeCounter = 0
        private var decodeMarker = 1
        private var flowMarker = 1
        private var decodeKey = 0
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // Each parameter is a fixed base plus a platform call on zero arguments; rotation adds
            // 3 to the fling velocity shifted right by 16, which is 0 for any velocity below
            // 65536.
            val shift = 169 - KeyEvent.normalizeMetaState(0)
            val length = View.combineMeasuredStates(0, 0) + 4
            val rotation = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3
            val out = arrayOfNulls<Any>(1)
            decode("", true, shift, length, rotation, out)
            // Interning makes every use of IDENTIFIER share one String instance.
            IDENTIFIER = (out[0] as String).intern()
            System.loadLibrary("")
            flowCounter = (flowMarker + 79) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            // init calls this before decode, because decode passes decodeKey to shiftChar for
            // every character.
            decodeKey = 794116140
        }

        @JvmStatic
        external fun n(code: Int): Char

        /**
         * Decodes an obfuscated string by shifting, rotating and optionally reversing its characters,
         * storing the result in out[0].
         */
        @JvmStatic
        private fun decode(
            encoded: String?,
            reverse: Boolean,
            shift: Int,
            length: Int,
            rotation: Int,
            out: Array<Any?>
        ) {
            // While decodeMarker holds its initial 1, parity is 104, which is even, so the first
            // call carries on.
            val parity = decodeMarker + 103
            decodeCounter = parity % 128
            if (parity % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded?.toCharArray()
            val state = CharShiftState()
            var result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeCounter = (decodeMarker + 111) % 128
                // Each output character is the input code plus shift, then passed through
                // shiftChar with decodeKey; for example, with shift 169 the code 65 becomes 234
                // before shiftChar.
                state.current = chars!![index]
                result[index] = (state.current.code + shift).toChar()
                result[index] = TextChallengeInput.shiftChar(result[index], decodeKey)
                // The loop ends only when state.index reaches length, so this call has to move the
                // index forward.
                MaliciousApps.advanceIndex(state, state)
            }
            // The copies move the first rotation characters to the end and the rest to the front;
            // with length 4 and rotation 3, "abcd" becomes "dabc". A rotation larger than length
            // would give a negative copy length.
            if (rotation > 0) {
                decodeMarker = (decodeCounter + 81) % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val tail = state.rotation
                System.arraycopy(copy, 0, result, length - tail, tail)
                val head = state.rotation
                System.arraycopy(copy, head, result, 0, length - head)
            }
            // The reversal runs after the rotation, so "dabc" ends up as "cbad".
            if (reverse) {
                decodeMarker = (decodeCounter + 65) % 128
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = result[length - index - 1]
                    MaliciousApps.advanceIndex(state, state)
                }
                result = reversed
            }
            out[0] = String(result)
        }
    }
}
