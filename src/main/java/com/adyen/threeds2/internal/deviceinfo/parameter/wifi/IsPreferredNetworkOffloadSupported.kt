/*
 * Answers the device-parameter query for whether preferred network offload is supported, with the
 * same permission and null-manager failures as the other Wi-Fi checks. The companion decodes
 * IDENTIFIER at class initialisation. Its decode chooses among byte, char and int-code input
 * according to the flags that initDecodeKey sets. In each branch the characters are read from the
 * end, shifted by offset, looked up in a table remapped through
 * IsEnhancedPowerReportingSupported.n, and then adjusted by a key derived from decodeKey. The flow
 * counters are only written in getDeviceParameterResult, so they never affect its result.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.view.KeyEvent

import atd.decoding.TableDecoderState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceIndex

/**
 * A holder class for the api wifi isPreferredNetworkOffloadSupported(): boolean
 */
class IsPreferredNetworkOffloadSupported(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        flowCounter = (flowMarker + 87) % 128
        // A denied permission returns MISSING_PERMISSION before wifiManager is read.
        if (isWifiStatePermissionGranted().not()) {
            return DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            )
        }
        val wifiManager = this.wifiManager
        if (wifiManager != null) {
            flowCounter = (flowMarker + 121) % 128
            return DeviceParameterResult.Success.BooleanValue(wifiManager.isPreferredNetworkOffloadSupported)
        }
        // A null manager is reported as NULL_OR_BLANK.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        flowMarker = (flowCounter + 107) % 128
        return failure
    }

    companion object {
        // Counters that drive the control flow of the string decoding and result lookup
        private var decodeCounter = 0
        private var decodeMarker = 1
        private var decodeKey = 0
        private var useChars = false
        private var flowMarker = 1
        private var decodeTable: CharArray? = null
        private var useBytes = false
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKey()
            // offset is 127 less whatever getDeadChar gives for 0 and 0, and decode adds it to, or
            // subtracts it from, the input codes before the table lookup.
            val offset = 127 - KeyEvent.getDeadChar(0, 0)
            val out = arrayOfNulls<Any>(1)
            // Only the byte input is given, and it matches the byte branch that initDecodeKey
            // enables.
            decode(offset, null, null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            flowCounter = (flowMarker + 11) % 128
        }

        @JvmStatic
        fun initDecodeKey() {
            // decode reads the key, both flags and the table, so they must be set first; because
            // useBytes is checked before useChars, the byte branch wins while both are true.
            decodeKey = -864192602
            useChars = true
            useBytes = true
            decodeTable = charArrayOf()
        }

        /**
         * Decodes an obfuscated string through the lookup table, reading the input from bytes, chars
         * or codes, and stores the result in out[0].
         */
        @JvmStatic
        private fun decode(
            offset: Int,
            codes: IntArray?,
            encodedChars: String?,
            encodedBytes: String?,
            out: Array<Any?>
        ) {
            var source: Any? = encodedChars
            // ISO-8859-1 maps each char below 256 to one byte, but Kotlin bytes are signed, so
            // codes from 128 upward become negative indices before offset is added.
            val bytes = encodedBytes?.toByteArray(charset("ISO-8859-1"))
            if (encodedChars != null) {
                decodeMarker = (decodeCounter + 3) % 128
                source = encodedChars.toCharArray()
            }
            val chars = source as CharArray?
            val state = TableDecoderState()
            // The remapped copy is used only for this call, and decodeTable keeps its original
            // contents.
            var table = decodeTable
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (position in 0 until length) {
                    decodeCounter = (decodeMarker + 89) % 128
                    mapped[position] = IsEnhancedPowerReportingSupported.n(table[position].code)
                }
                table = mapped
            }
            // The key is derived on every call, so a change to decodeKey takes effect on the next
            // decode.
            val key = ChallengeResult.Completed.deriveKey(decodeKey)
            if (useBytes) {
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    var length = state.length
                    if (index >= length) {
                        break
                    }
                    // decodeMarker stays at 1 in the init call, so the step is 40 (even) and the
                    // else branch runs.
                    val step = decodeMarker + 39
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        length--
                        result[index] = (table!![bytes[length ushr index] * offset].code % key).toChar()
                    } else {
                        // Decrementing length first makes length - index point at the mirror
                        // position; with 3 bytes, index 0 reads bytes[2] and index 2 reads
                        // bytes[0].
                        length--
                        result[index] = (table!![bytes[length - index] + offset].code - key).toChar()
                    }
                    advanceIndex(state, state)
                }
                out[0] = String(result)
                return
            }
            // This branch is reached only when useBytes is false, and with decodeMarker at 1 its
            // step is 60, which is even, so the else formula applies.
            if (useChars) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    var length = state.length
                    if (index >= length) {
                        break
                    }
                    val step = decodeMarker + 59
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        result[index] = (table!![chars[length - index].code / offset].code * key).toChar()
                    } else {
                        length--
                        result[index] = (table!![chars[length - index].code - offset].code - key).toChar()
                    }
                    advanceIndex(state, state)
                }
                out[0] = String(result)
                return
            }
            // When both flags are false the int codes are used, reversed in the same way and
            // shifted down by offset.
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (true) {
                var index = state.index
                var length = state.length
                if (index >= length) {
                    break
                }
                length--
                result[index] = (table!![codes[length - index] - offset].code - key).toChar()
                // This loop moves the index forward itself, unlike the other two loops, which call
                // advanceIndex.
                index++
                state.index = index
            }
            out[0] = String(result)
        }
    }
}
