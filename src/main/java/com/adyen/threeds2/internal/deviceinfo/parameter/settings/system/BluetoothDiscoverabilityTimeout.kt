/*
 * Reads one system setting as a positive integer and reports it as an IntValue, or as a
 * NULL_OR_BLANK failure when the setting is absent or yields no number. The settings key and
 * IDENTIFIER come from a table-based decode configured by initDecoder. initDecoder sets the key,
 * both input flags and the alphabet, and must run first. decode picks exactly one input: the byte
 * source when useByteInput is set, else the char source when useCharInput is set, else the codes
 * array. Each input character indexes a copy of the alphabet remapped by mapChar, and a key from
 * ChallengeResult.Completed.deriveKey is then subtracted.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.text.TextUtils
import android.view.ViewConfiguration
import codec.state.TableDecodeState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advancePosition
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

internal class BluetoothDiscoverabilityTimeout(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // The start offset depends on the parity of next. With flowCounter 0, next is 33
            // (odd), so getTrimmedLength("") is 0 and start is 127. An even next gives 20 shr 0,
            // which is 20.
            val next = flowCounter + 33
            flowSeed = next % 128
            val settings = this.settings
            val start = if (next % 2 == 0) {
                20 shr TextUtils.getTrimmedLength("")
            } else {
                TextUtils.getTrimmedLength("") + 127
            }
            val decoded = arrayOfNulls<Any>(1)
            decode(start, null, null, "", decoded)
            // The decoded text is interned and used as the settings key, and a null result means
            // the setting is absent.
            val value = settings.get((decoded[0] as String).intern())
            if (value != null) {
                // When the extension yields null, control falls through to the NULL_OR_BLANK
                // failure below.
                val number = value.toPositiveIntOrNull()
                if (number != null) {
                    val branch = flowSeed + 91
                    flowCounter = branch % 128
                    if (branch % 2 != 0) {
                        DeviceParameterResult.Success.IntValue(number)
                        throw NullPointerException()
                    }
                    // Wraps the parsed number as an integer success.
                    return DeviceParameterResult.Success.IntValue(number)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decodeFlowState = 0
        private var decodeFlowSeed = 1
        /**
         * Set by initDecoder and read, never changed, by decode, so decode needs initDecoder to
         * have run first.
         */
        private var alphabet: CharArray? = null
        /**
         * useByteInput is checked before useCharInput, so when both are true the char path is
         * never taken.
         */
        private var useCharInput = false
        private var decodeKey = 0
        private var useByteInput = false
        private var flowSeed = 1
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initDecoder()
            // For any key-repeat timeout below 65536 ms the shift yields 0, so start is 127. This
            // equals the odd-branch start in getDeviceParameterResult.
            val start = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 127
            val decoded = arrayOfNulls<Any>(1)
            decode(start, null, null, "", decoded)
            IDENTIFIER = (decoded[0] as String).intern()
            System.loadLibrary("")
            val next = flowSeed + 17
            flowCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initDecoder() {
            // These values select the byte path in decode, because useByteInput is set to true.
            decodeKey = -864192797
            useCharInput = true
            useByteInput = true
            alphabet = charArrayOf()
        }

        /** Decodes an obfuscated string through the lookup table and stores the result in out[0]. */
        private fun decode(
            offset: Int,
            codes: IntArray?,
            charSource: String?,
            byteSource: String?,
            out: Array<Any?>,
        ) {
            var bytes: ByteArray? = null
            if (byteSource != null) {
                decodeFlowState = (decodeFlowSeed + 63) % 128
                // Only the byte path reads bytes, so with useByteInput set a null byteSource fails
                // at the bytes!! below.
                bytes = (byteSource as java.lang.String).getBytes("")
            }
            var chars: CharArray? = null
            if (charSource != null) {
                val next = decodeFlowState + 37
                decodeFlowSeed = next % 128
                if (next % 2 == 0) {
                    charSource.toCharArray()
                    throw NullPointerException()
                }
                chars = charSource.toCharArray()
            }
            val state = TableDecodeState()
            // The remapped copy lives only for this call; the shared alphabet itself is left
            // unchanged.
            var table = alphabet
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (index in 0 until size) {
                    mapped[index] = IsEnhancedPowerReportingSupported.Companion.mapChar(table[index])
                }
                table = mapped
            }
            // The key is derived once per call and applied to every output character.
            val key = ChallengeResult.Completed.deriveKey(decodeKey)
            if (useByteInput) {
                decodeFlowState = (decodeFlowSeed + 49) % 128
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    var length = state.length
                    if (position >= length) {
                        break
                    }
                    decodeFlowState = (decodeFlowSeed + 103) % 128
                    // The input is read from its end, so with length 3, positions 0, 1 and 2 read
                    // bytes[2], bytes[1] and bytes[0]. The byte plus offset selects the table
                    // entry, and the key is subtracted from it.
                    length--
                    decoded[position] = (table!![bytes[length - position] + offset].code - key).toChar()
                    advancePosition(state, state)
                }
                out[0] = String(decoded)
                return
            }
            // Reached only when useByteInput is false; chars must then be non-null.
            if (useCharInput) {
                decodeFlowState = (decodeFlowSeed + 35) % 128
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    var length = state.length
                    if (position >= length) {
                        break
                    }
                    val next = decodeFlowSeed + 125
                    decodeFlowState = next % 128
                    if (next % 2 != 0) {
                        length++
                        decoded[position] = (table!![chars[length + position].code - offset].code / key).toChar()
                    } else {
                        // In the even branch the char source is also read back to front, with
                        // offset subtracted before the table lookup.
                        length--
                        decoded[position] = (table!![chars[length - position].code - offset].code - key).toChar()
                    }
                    advancePosition(state, state)
                }
                out[0] = String(decoded)
                return
            }
            // Reached only when both flags are false, and then codes must be non-null.
            state.length = codes!!.size
            val decoded = CharArray(state.length)
            state.position = 0
            while (true) {
                var position = state.position
                var length = state.length
                if (position >= length) {
                    break
                }
                val next = decodeFlowState + 123
                decodeFlowSeed = next % 128
                if (next % 2 == 0) {
                    decoded[position] = (table!![codes[length + position] shr offset].code + key).toChar()
                } else {
                    length--
                    decoded[position] = (table!![codes[length - position] - offset].code - key).toChar()
                }
                // This path moves the position directly instead of calling advancePosition.
                position++
                state.position = position
            }
            out[0] = String(decoded)
        }

        /** Implemented in the native library loaded above. */
        external fun y(first: Any?, second: Any?)
    }

}
