/*
 * Reports the SIM serial number as a device parameter. A SecurityException during the read becomes
 * MISSING_PERMISSION, and a missing manager or a null serial becomes NULL_OR_BLANK. IDENTIFIER is
 * built once at class load. initXorKey sets the key, then decodeString combines each input char
 * with a seed-driven state and the key, and keeps the low 16 bits of each result as a char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import android.widget.ExpandableListView

import cipher.state.IndexStepper
import cipher.state.IndexedXorState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

internal class SimSerialNumber(
    application: Application
) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val ticket = secondaryCounter + 115
        primaryCounter = ticket % 128
        // The try block covers both the manager access and the read, so a denied permission is
        // returned as a failure instead of propagating.
        try {
            if (ticket % 2 == 0) {
                telephonyManager
                throw NullPointerException()
            }
            val telephonyManager = telephonyManager
            if (telephonyManager != null) {
                val readTicket = secondaryCounter + 51
                primaryCounter = readTicket % 128
                if (readTicket % 2 == 0) {
                    readSimSerialNumber(telephonyManager)
                    throw NullPointerException()
                }
                val simSerialNumber = readSimSerialNumber(telephonyManager)
                // An empty serial is returned as a StringValue; only null falls through to
                // NULL_OR_BLANK.
                if (simSerialNumber != null) {
                    return DeviceParameterResult.Success.StringValue(simSerialNumber)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } catch (ignored: SecurityException) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
    }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var primaryCounter = 1
        private var xorKey = 0L
        private var secondaryCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initXorKey()
            // getPackedPositionType(0L) is 0 because the type bit is clear, so seed evaluates to
            // 14699.
            val seed = ExpandableListView.getPackedPositionType(0L) + 14699
            val result = arrayOfNulls<Any>(1)
            decodeString("\u7dbb\u44a1\u0f1d\ud18c", seed, result)
            IDENTIFIER = (result[0] as String).intern()
            secondaryCounter = (primaryCounter + 111) % 128
        }

        @JvmStatic
        fun initXorKey() {
            // Used in decodeString only after it is XORed with a second constant.
            xorKey = 7547906989904297915L
        }

        /**
         * No permission check happens here; a SecurityException thrown by the getter is caught in
         * getDeviceParameterResult.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        private fun readSimSerialNumber(manager: TelephonyManager): String? {
            val ticket = secondaryCounter + 97
            primaryCounter = ticket % 128
            if (ticket % 2 == 0) {
                manager.simSerialNumber
                throw NullPointerException()
            }
            val simSerialNumber: String? = manager.simSerialNumber
            primaryCounter = (secondaryCounter + 7) % 128
            return simSerialNumber
        }

        // Decodes an encoded string character by character and stores the result in out[0]
        private fun decodeString(encoded: String, seed: Int, out: Array<Any?>) {
            decodeCounter = (decodeSeed + 109) % 128
            val chars = encoded.toCharArray()
            val state = IndexedXorState()
            // The seed goes into the state that mixChar reads for every char.
            state.seed = seed
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            decodeCounter = (decodeSeed + 99) % 128
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // Each char's mixed value is XORed with the combined key and stored as a Long.
                // Only its low 16 bits survive the second pass.
                mixed[index] = SecurityCheckerImpl.mixChar(chars[index], state, state) xor
                    (xorKey xor 0x6ccfc9ec45e78241L)
                // The loop ends only when IndexStepper.advance moves state.index to chars.size or
                // beyond.
                IndexStepper.advance(state, state)
            }
            val output = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                // Long to Int to Char truncates the value to its low 16 bits, so output has
                // exactly one char per input char.
                output[index] = mixed[index].toInt().toChar()
                IndexStepper.advance(state, state)
            }
            val decoded = String(output)
            decodeCounter = (decodeSeed + 67) % 128
            out[0] = decoded
        }
    }
}
