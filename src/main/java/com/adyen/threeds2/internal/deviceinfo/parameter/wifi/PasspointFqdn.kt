/*
 * Reports the fully qualified domain name of the Passpoint configuration supplied by a
 * PasspointProvider, and builds IDENTIFIER on first load. getDeviceParameterResult checks the API
 * level first, then the Wi-Fi state permission, then asks the provider, and returns either a
 * StringValue or a Failure with the matching reason. The provider is a constructor parameter that
 * defaults to PasspointFqdnProvider, so another source can be passed in. The init block must call
 * initDecodeKey before decode, since decode keys every char with decodeKey.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.os.Build
import android.view.View
import android.view.ViewConfiguration

import atd.decoder.ShiftDecoderState

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success.StringValue
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.security.checker.MaliciousApps

class PasspointFqdn(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
    private val passpointProvider: PasspointProvider = PasspointFqdnProvider(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Below Android 10 (API 29, Q) the result is UNSUPPORTED_OR_DEPRECATED. This is checked
        // before the permission, so older devices never report MISSING_PERMISSION.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val failure = Failure(UNSUPPORTED_OR_DEPRECATED)
            flowCheck = (flowCounter + 123) % 128
            return failure
        }

        if (!isWifiStatePermissionGranted()) {
            return Failure(MISSING_PERMISSION)
        }

        // A null from the provider becomes NULL_OR_BLANK, while any non-null string, even an empty
        // one, is returned as a StringValue.
        val fqdn = passpointProvider.get()
        if (fqdn != null) {
            flowCheck = (flowCounter + 19) % 128
            return StringValue(fqdn)
        }
        return Failure(NULL_OR_BLANK)
    }

    companion object {
        // Counters used by the control-flow checks.
        private var decodeCounter = 0
        private var decodeCheck = 1
        private var flowCounter = 1
        /**
         * Key passed to applyKey; it stays zero until initDecodeKey sets it.
         */
        private var decodeKey = 0
        private var flowCheck = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // resolveSizeAndState(0, 0, 0) returns 0 for an unspecified measure spec of size 0, so
            // charOffset is 213.
            val charOffset = View.resolveSizeAndState(0, 0, 0) + 213
            // Thread priorities run from -20 to 19, so priority + 20 falls in 0..39, and shifting
            // that right by 6 gives 0. This leaves length at 4, the length of the encoded string.
            val length = 4 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            // For any key-repeat timeout below 65536 ms, shifting right by 16 gives 0, so rotation
            // is 1.
            val rotation = 1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            IDENTIFIER = decode("\u0000\n\ufffa\ufffd", false, charOffset, length, rotation).intern()
            val step = flowCounter + 77
            flowCheck = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecodeKey() {
            decodeKey = 794116289
        }

        // Decodes the encoded chars by offsetting, keying, rotating and optionally reversing them.
        private fun decode(encoded: String?, reverse: Boolean, charOffset: Int, length: Int, rotation: Int): String {
            // source stays null when encoded is null, and the loop's source!! then throws for any
            // positive length. encoded must have at least length chars.
            var source: CharArray? = null
            if (encoded != null) {
                val step = decodeCounter + 91
                decodeCheck = step % 128
                source = encoded.toCharArray()
                if (step % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
            }
            val state = ShiftDecoderState()
            var chars = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                decodeCounter = (decodeCheck + 31) % 128
                state.current = source!![index]
                // Each char is first raised by charOffset and then passed with decodeKey through
                // applyKey, in that order.
                chars[index] = (state.current.code + charOffset).toChar()
                chars[index] = TextChallengeInput.applyKey(chars[index], decodeKey)
                MaliciousApps.advanceShiftState(state, state)
            }
            // Rotates left by rotation places: with length 4 and rotation 1, "abcd" becomes
            // "bcda". A rotation larger than length makes the copy lengths negative, and arraycopy
            // throws.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // This branch is not taken for IDENTIFIER, whose call passes reverse = false.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    reversed[index] = chars[length - index - 1]
                    MaliciousApps.advanceShiftState(state, state)
                }
                chars = reversed
            }
            val result = String(chars)
            val step = decodeCounter + 87
            decodeCheck = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
