/*
 * Reports the network ID of the current Wi-Fi connection as an IntValue and, on first load, builds
 * IDENTIFIER from a four-char table. getDeviceParameterResult goes from the permission check to
 * the inherited wifiManager and then to its connectionInfo, and any missing link ends in a
 * Failure. decode turns a table slice into text in fixed stages: it unmasks the whole table,
 * copies the slice, chains each char with the one before it, rotates, reverses and subtracts a
 * shift. The init block relies on initDecodeTable filling encodedChars before decode runs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.net.wifi.WifiManager

import atd.decoder.XorDecoderState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult.Success.IntValue
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

/**
 * Collects information about the Wi-Fi connection, if any, and returns the current [android.net.wifi.WifiInfo.getNetworkId].
 *
 * Required permissions:
 * - Manifest.permission.ACCESS_WIFI_STATE
 */
class NetworkId(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val entry = flowCheck + 115
        flowCounter = entry % 128
        if (entry % 2 == 0) {
            isWifiStatePermissionGranted()
            throw NullPointerException()
        }
        // Without ACCESS_WIFI_STATE the manager is never queried and the result is
        // MISSING_PERMISSION.
        if (!isWifiStatePermissionGranted()) {
            return Failure(MISSING_PERMISSION)
        }
        val manager: WifiManager? = wifiManager
        if (manager != null) {
            // connectionInfo can be null, and either null case falls through to the NULL_OR_BLANK
            // failure below.
            val connectionInfo = manager.connectionInfo
            if (connectionInfo != null) {
                flowCounter = (flowCheck + 69) % 128
                return IntValue(connectionInfo.networkId)
            }
        }
        val failure = Failure(NULL_OR_BLANK)
        val step = flowCounter + 75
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
         * Null until initDecodeTable runs; decode's arraycopy throws if it is still null.
         */
        private var encodedChars: CharArray? = null
        private var flowCheck = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeTable()
            // The four entries are offset 0, length 4, shift 14 and rotation 2, so the slice is
            // the whole table. The flags have a byte of 1 only at index 1, so only the second char
            // goes through combineMarkedChar.
            val bounds = intArrayOf(0, 4, 14, 2)
            IDENTIFIER = decode(bounds, true, "\u0000\u0001\u0000\u0000").intern()
            val step = flowCounter + 55
            flowCheck = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        @JvmStatic
        fun initDecodeTable() {
            encodedChars = charArrayOf('\u76fe', '\u76a7', '\u76a6', '\u76a1')
        }

        // Decodes a slice of the encoded table; bounds holds offset, length, char shift and rotation.
        private fun decode(bounds: IntArray, reverse: Boolean, flags: String?): String {
            decodeCounter = (decodeCheck + 59) % 128
            // ISO-8859-1 turns each char of flags into exactly one byte, so flagBytes[i] lines up
            // with chars[i]. flags must be at least length chars long, or the chaining loop reads
            // past its end.
            val flagBytes = flags?.toByteArray(charset("ISO-8859-1"))
            val state = XorDecoderState()
            val offset = bounds[0]
            val length = bounds[1]
            val shift = bounds[2]
            val rotation = bounds[3]
            var table = encodedChars
            // The whole table is unmasked into a new array, not only the slice, and encodedChars
            // itself is left unchanged.
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    decodeCheck = (decodeCounter + 123) % 128
                    unmasked[index] = SimOperatorName.Companion.unmaskTableChar(table[index])
                }
                table = unmasked
            }
            var chars = CharArray(length)
            // Only the range from offset to offset + length is kept; the call throws if that range
            // runs past the table.
            System.arraycopy(table, offset, chars, 0, length)
            if (flagBytes != null) {
                val chained = CharArray(length)
                state.index = 0
                decodeCounter = (decodeCheck + 115) % 128
                var previous = '\u0000'
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    val step = decodeCheck + 99
                    decodeCounter = step % 128
                    // A flag byte of 1 selects combineMarkedChar; any other value selects
                    // combineUnmarkedChar.
                    if (flagBytes[index].toInt() == 1) {
                        chained[index] = JsonWebKeyPair.combineMarkedChar(chars[index], previous)
                    } else {
                        chained[index] = Latitude.Companion.combineUnmarkedChar(chars[index], previous)
                    }
                    previous = chained[state.index]
                    GroupIdentifierLevelOne.Companion.advanceXorState(state, state)
                }
                chars = chained
            }
            // Rotates left by rotation places, so the first rotation chars move to the end: with
            // length 4 and rotation 2, "abcd" becomes "cdab". rotation must not exceed length, or
            // split is negative and arraycopy throws.
            if (rotation > 0) {
                decodeCounter = (decodeCheck + 83) % 128
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so "cdab" from the example above becomes "badc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    decodeCounter = (decodeCheck + 71) % 128
                    reversed[index] = chars[length - index - 1]
                    state.index = index + 1
                }
                chars = reversed
            }
            // Subtracts the shift (bounds[2], the same value as shift) from every char code as the
            // last step. With shift 14, each code drops by 14, and a code below 14 wraps around
            // because toChar keeps only the low 16 bits.
            if (shift > 0) {
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    chars[index] = (chars[index].code - bounds[2]).toChar()
                    state.index = index + 1
                }
            }
            return String(chars)
        }
    }
}
