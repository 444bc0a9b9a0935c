/*
 * Reports the Bluetooth adapter's name as a string parameter, returning MISSING_PERMISSION when
 * isBluetoothPermissionGranted is false and NULL_OR_BLANK when there is no adapter or its name is
 * null. The permission check and bluetoothAdapter come from BluetoothDeviceParameter, which
 * receives the application and a PermissionChecker that defaults to DefaultPermissionChecker. The
 * companion keeps mod-128 counters shared by all methods and a decode routine that turns an
 * encoded constant into IDENTIFIER when the class loads. decode walks its input in reverse,
 * indexes a remapped alphabet and subtracts a key derived from keySeed.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.text.TextUtils

import decoding.cursor.DecodeCursor

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceCursor
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.BluetoothDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

/**
 * The [BluetoothAdapter] name of the device
 */
internal class DeviceName(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : BluetoothDeviceParameter(application, permissionChecker) {

    /**
     * The permission is checked before any adapter access, so getBluetoothName is only reached
     * when the check has passed.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val step = lastSeq + 67
            sequence = step % 128
            if (step % 2 == 0) {
                isBluetoothPermissionGranted()
                throw NullPointerException()
            }
            // A denied permission is reported as a Failure, not thrown, so callers can tell a
            // missing permission apart from an empty value.
            if (!isBluetoothPermissionGranted()) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
            // Copying bluetoothAdapter into a local lets the null check smart-cast it, even if the
            // inherited property changes between reads.
            val adapter = bluetoothAdapter
            if (adapter != null) {
                val bluetoothName = getBluetoothName(adapter)
                if (bluetoothName != null) {
                    return DeviceParameterResult.Success.StringValue(bluetoothName)
                }
            }
            // Covers both a null adapter and a null name; both map to the same failure reason.
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            lastSeq = (sequence + 117) % 128
            return failure
        }

    companion object {

        // Counters driving the branch predicates of the string decoding
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var keySeed: Int = 0
        private var useChars: Boolean = false
        private var table: CharArray? = null
        private var useBytes: Boolean = false
        private var sequence: Int = 1
        private var lastSeq: Int = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initState runs first so that keySeed, table and the use flags hold their values before
         * decode reads them.
         */
        init {
            initState()
            val offset = 127 - TextUtils.indexOf("", "", 0, 0)
            val result = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", result)
            IDENTIFIER = (result[0] as String).intern()
            val step = sequence + 87
            lastSeq = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The lint warning is suppressed because getDeviceParameterResult checks the permission
         * before calling; BluetoothAdapter.name can itself return null, which the caller handles.
         */
        @SuppressLint("MissingPermission")
        private fun getBluetoothName(adapter: BluetoothAdapter): String? {
            val step = lastSeq + 35
            sequence = step % 128
            if (step % 2 == 0) {
                adapter.name
                throw NullPointerException()
            }
            return adapter.name
        }

        /**
         * Public and static, so calling it again resets the decoding configuration for later
         * decode calls.
         */
        @JvmStatic
        fun initState() {
            keySeed = -864192703
            useChars = true
            useBytes = true
            table = charArrayOf()
        }

        // Decodes an encoded string constant into result[0]
        private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?, result: Array<Any?>) {
            // ISO_8859_1 yields one signed byte per character, so characters 128..255 become
            // negative byte values.
            var encodedBytes: ByteArray? = null
            if (bytes != null) {
                val step = stateB + 9
                stateA = step % 128
                if (step % 2 != 0) {
                    encodedBytes = bytes.toByteArray(Charsets.ISO_8859_1)
                    val unused = 82 / 0
                } else {
                    encodedBytes = bytes.toByteArray(Charsets.ISO_8859_1)
                }
            }
            // Converted only when chars is given; the chars path below dereferences it with !! and
            // needs it to be non-null.
            var encodedChars: CharArray? = null
            if (chars != null) {
                val step = stateA + 77
                stateB = step % 128
                if (step % 2 == 0) {
                    chars.toCharArray()
                    throw NullPointerException()
                }
                encodedChars = chars.toCharArray()
            }
            val cursor = DecodeCursor()
            // The table is remapped into a new array through mapChar, so the shared table is left
            // unchanged.
            var alphabet = table
            if (alphabet != null) {
                val step = stateB + 17
                stateA = step % 128
                val length: Int
                val mapped: CharArray
                var index: Int
                if (step % 2 != 0) {
                    length = alphabet.size
                    mapped = CharArray(length)
                    index = 1
                } else {
                    length = alphabet.size
                    mapped = CharArray(length)
                    index = 0
                }
                while (index < length) {
                    mapped[index] = IsEnhancedPowerReportingSupported.mapChar(alphabet[index])
                    index++
                }
                alphabet = mapped
            }
            // Derived once per call and subtracted from every decoded character.
            val key = ChallengeResult.Completed.deriveKey(keySeed)
            // Byte input wins over char input when both flags are set, as initState leaves them;
            // bytes must then be non-null.
            if (useBytes) {
                stateB = (stateA + 15) % 128
                cursor.length = encodedBytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) break
                    // Reads from the end of the input: with length 4, position 1 reads index 2.
                    // The signed byte plus offset is the alphabet index.
                    decoded[position] = (alphabet!![encodedBytes[length - 1 - position] + offset].code - key).toChar()
                    advanceCursor(cursor, cursor)
                }
                result[0] = String(decoded)
                return
            }
            // In this path the char code minus offset gives the alphabet index, and the decoded
            // string is stored only after the trailing counter update.
            if (useChars) {
                stateB = (stateA + 93) % 128
                cursor.length = encodedChars!!.size
                val decoded = CharArray(cursor.length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    val length = cursor.length
                    if (position >= length) break
                    decoded[position] = (alphabet!![encodedChars[length - 1 - position].code - offset].code - key).toChar()
                    advanceCursor(cursor, cursor)
                }
                val decodedString = String(decoded)
                val step = stateA + 51
                stateB = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                result[0] = decodedString
                return
            }
            // Fallback when neither flag is set; codes must then be non-null, and the cursor is
            // advanced inline.
            cursor.length = codes!!.size
            val decoded = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                val length = cursor.length
                if (position >= length) break
                decoded[position] = (alphabet!![codes[length - 1 - position] - offset].code - key).toChar()
                cursor.position = position + 1
            }
            result[0] = String(decoded)
        }
    }
}
