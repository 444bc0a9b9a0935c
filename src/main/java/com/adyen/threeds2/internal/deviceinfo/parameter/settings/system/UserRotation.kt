/*
 * Reads one entry from a Settings source and reports it as a StringValue only when c, called on a
 * Regex built from a decoded pattern, returns true for it. If the entry is missing or rejected, it
 * reports a NULL_OR_BLANK failure. The key, the pattern and IDENTIFIER all come from decode.
 * decode maps the alphabet table through decodeAlphabetChar, derives a shift from shiftSeed, then
 * reads its input back to front. The decodeFromBytes and decodeFromChars flags choose which input
 * decode reads, and initCipherData must set those flags and the alphabet before init runs its
 * first decode. The companion counters are shared by all instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import atd.cipher.Resource
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceResource
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

internal class UserRotation(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val uptimeMillis = SystemClock.uptimeMillis()
        // SystemClock.uptimeMillis counts from boot and is positive on a running device, so offset
        // is 127 here. Init gets 127 as well, from 127 minus Color.red(0), which is 0.
        val offset = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 126
        val out = arrayOfNulls<Any>(1)
        decode(offset, null, null, "", out)
        var value = settings.get((out[0] as String).intern())
        if (value != null) {
            // A value the pattern check rejects is cleared, so the method ends in the Failure.
            if (isValidValue(value)) {
                val step = resultStep + 37
                resultSeed = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            } else {
                resultSeed = (resultStep + 51) % 128
                value = null
            }
            if (value != null) {
                val step = resultSeed + 57
                resultStep = step % 128
                if (step % 2 == 0) {
                    DeviceParameterResult.Success.StringValue(value)
                    throw NullPointerException()
                }
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {

        // Counters that steer the branches of the decoder and of the checks.
        private var decodeSeed = 0
        private var decodeStep = 1
        private var resultStep = 1
        /**
         * decode reads this through table!!, so initCipherData must set it first. decode maps a
         * copy, leaving the stored table unchanged.
         */
        private var alphabet: CharArray? = null
        /**
         * Checked before decodeFromChars, so when both flags are set the byte input wins and the
         * char and index paths are never reached.
         */
        private var decodeFromBytes = false
        private var shiftSeed = 0
        private var decodeFromChars = false
        private var resultSeed = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherData()
            val offset = 127 - Color.red(0)
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultStep + 105
            resultSeed = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The pattern is decoded again on every call; value passes only if c on the Regex returns
         * true.
         */
        private fun isValidValue(value: String): Boolean {
            val offset = 127 - TextUtils.getCapsMode("", 0, 0)
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", out)
            val pattern = (out[0] as String).intern()
            val matches = Regex(pattern).c(value)
            resultSeed = (resultStep + 83) % 128
            return matches
        }

        // Decodes an obfuscated string, read backwards from bytes, chars or indices, and stores it in out[0].
        private fun decode(offset: Int, indices: IntArray?, encoded: String?, encodedBytes: String?, out: Array<Any?>) {
            // Picks one of three inputs: bytes from encodedBytes when decodeFromBytes is set,
            // otherwise chars from encoded when decodeFromChars is set, otherwise the indices
            // array.
            var source: Any? = encoded
            val bytes: ByteArray? = if (encodedBytes != null) (encodedBytes as java.lang.String).getBytes("") else null
            if (encoded != null) {
                source = encoded.toCharArray()
                decodeSeed = (decodeStep + 17) % 128
            }
            val chars = source as CharArray?
            val resource = Resource()
            var table = alphabet
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = decodeStep + 45
                    decodeSeed = step % 128
                    if (step % 2 != 0) {
                        mapped[index] = IsEnhancedPowerReportingSupported.Companion.decodeAlphabetChar(table[index])
                        continue
                    }
                    mapped[index] = IsEnhancedPowerReportingSupported.Companion.decodeAlphabetChar(table[index])
                    index++
                }
                table = mapped
            }
            // The same shift is subtracted from every output char, whichever input path runs.
            val shift = ChallengeResult.Completed.decodeShift(shiftSeed)
            if (decodeFromBytes) {
                val step = decodeStep + 123
                decodeSeed = step % 128
                val decoded: CharArray
                if (step % 2 != 0) {
                    resource.length = bytes!!.size
                    decoded = CharArray(resource.length)
                    resource.position = 1
                } else {
                    resource.length = bytes!!.size
                    decoded = CharArray(resource.length)
                    resource.position = 0
                }
                while (true) {
                    val position = resource.position
                    var remaining = resource.length
                    if (position >= remaining) {
                        break
                    }
                    // remaining becomes length - 1, so output position p reads input index length
                    // - 1 - p. For a 3-byte input, position 0 reads bytes[2] and position 2 reads
                    // bytes[0]. Bytes are signed, so a negative byte moves the table index below
                    // offset.
                    remaining--
                    decoded[position] = (table!![bytes[remaining - position] + offset].code - shift).toChar()
                    advanceResource(resource, resource)
                }
                out[0] = String(decoded)
                return
            }
            if (decodeFromChars) {
                resource.length = chars!!.size
                val decoded = CharArray(resource.length)
                resource.position = 0
                while (true) {
                    val position = resource.position
                    var remaining = resource.length
                    if (position >= remaining) {
                        break
                    }
                    // The char path subtracts offset from each char code, where the byte path adds
                    // it before indexing the table.
                    remaining--
                    decoded[position] = (table!![chars[remaining - position].code - offset].code - shift).toChar()
                    advanceResource(resource, resource)
                    decodeStep = (decodeSeed + 5) % 128
                }
                out[0] = String(decoded)
                return
            }
            resource.length = indices!!.size
            val decoded = CharArray(resource.length)
            resource.position = 0
            while (true) {
                var position = resource.position
                var remaining = resource.length
                if (position >= remaining) {
                    break
                }
                decodeStep = (decodeSeed + 105) % 128
                remaining--
                decoded[position] = (table!![indices[remaining - position] - offset].code - shift).toChar()
                // This path moves the position forward by one directly rather than through
                // advanceResource.
                position++
                resource.position = position
            }
            out[0] = String(decoded)
        }

        /**
         * Sets the shift seed, turns on both source flags and assigns the alphabet. Init calls
         * this before any decode.
         */
        @JvmStatic
        fun initCipherData() {
            shiftSeed = -864192572
            decodeFromChars = true
            decodeFromBytes = true
            alphabet = charArrayOf()
        }
    }
}
