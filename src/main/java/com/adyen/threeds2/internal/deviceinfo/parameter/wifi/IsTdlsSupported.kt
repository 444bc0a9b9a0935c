/*
 * Reports whether the device's Wi-Fi adapter supports TDLS as a device parameter result, and
 * builds a string IDENTIFIER once, when the class is first loaded. getDeviceParameterResult checks
 * the Wi-Fi state permission, then reads WifiManager.isTdlsSupported from the inherited
 * wifiManager, and returns a Failure when either step is unavailable. The companion's init block
 * must call initDecodeTable before decode, because decode reads the key and table that it sets.
 * All counters live in the companion, so every instance shares them.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.graphics.Color
import android.net.wifi.WifiManager
import android.view.View

import atd.decoder.LongDecoderState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success.BooleanValue
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings

/**
 * Collects information about the WiFi adapter and associate support in a Boolean.
 *
 * Required permissions:
 * - Manifest.permission.ACCESS_WIFI_STATE
 */
class IsTdlsSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The permission check comes first, so without ACCESS_WIFI_STATE the manager is never
        // touched and the result is MISSING_PERMISSION.
        if (!isWifiStatePermissionGranted()) {
            return Failure(MISSING_PERMISSION)
        }

        // wifiManager is read once into a local, so the null check and the call below use the same
        // value.
        val manager: WifiManager? = wifiManager
        if (manager != null) {
            flowCheck = (flowCounter + 63) % 128
            return BooleanValue(manager.isTdlsSupported)
        }
        // With no manager there is nothing to query, so the result is a NULL_OR_BLANK failure
        // instead of a BooleanValue.
        val failure = Failure(NULL_OR_BLANK)
        val step = flowCounter + 55
        flowCheck = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {
        // Counters used by the control-flow checks.
        private var decodeCounter = 0
        private var decodeCheck = 1
        private var flowCounter = 1
        /**
         * Key passed to every decodeCharValue call; it stays zero until initDecodeTable runs.
         */
        private var decodeKey = 0L
        /**
         * Four-char table read by decode; it stays null until initDecodeTable runs, so decode
         * fails on the !! if it is called first.
         */
        private var encodedChars: CharArray? = null
        private var flowCheck = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTable()
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an Int, so
            // offset is 0; Color.red(0) is 0, so length is 4, which spans the whole four-char
            // table.
            val offset = Color.rgb(0, 0, 0) + 16777216
            val length = Color.red(0) + 4
            // makeMeasureSpec(0, 0) returns 0, so salt is the char with code 1473.
            val salt = (1473 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
            // intern() makes IDENTIFIER the shared JVM instance for its content.
            IDENTIFIER = decode(offset, length, salt).intern()
            val step = flowCounter + 103
            flowCheck = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecodeTable() {
            decodeKey = 6160776551608324119L
            encodedChars = charArrayOf('\u070d', '\u95e6', '\u224b', '\ub0ba')
        }

        // Decodes [length] chars of the encoded table starting at [offset].
        private fun decode(offset: Int, length: Int, salt: Char): String {
            val state = LongDecoderState()
            val values = LongArray(length)
            state.index = 0
            decodeCounter = (decodeCheck + 73) % 128
            // First pass: each table char, mapped through ChallengeResult.Error.charValue, is
            // combined with its position, decodeKey and salt into a long. state.index changes only
            // through advanceLongState, so that call must move the index toward length for the
            // loop to end.
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                values[index] = SecureSettings.decodeCharValue(
                    ChallengeResult.Error.charValue(encodedChars!![offset + index]),
                    state.index,
                    decodeKey,
                    salt
                )
                GetAvailableLocales.Companion.advanceLongState(state, state)
            }
            // Second pass: each long is narrowed to a char, and toInt().toChar() keeps only its
            // low 16 bits.
            val chars = CharArray(length)
            // The index is reset because the first pass left it at length.
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                chars[index] = values[index].toInt().toChar()
                GetAvailableLocales.Companion.advanceLongState(state, state)
                decodeCheck = (decodeCounter + 3) % 128
            }
            val result = String(chars)
            val step = decodeCounter + 21
            decodeCheck = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }
    }
}
