/*
 * Reads one entry from a Settings source and reports it as a StringValue only when isValidKey
 * finds it equal to one of a few decoded reference strings. If the entry is missing or rejected,
 * it reports a NULL_OR_BLANK failure. Every string, including the key and IDENTIFIER, comes from
 * decode, which runs a 16-round transform on pairs of chars using decipherRound and four key
 * chars. initCipherKeys assigns those key chars, and the init block calls it before the first
 * decode. The companion counters are shared across instances, and their parity selects branches
 * inside each method.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.TextUtils
import atd.cipher.Counter
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.decipherRound
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings

internal class Time12Or24(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of the maximum volume is subtracted from 11, so a positive maximum gives length
        // 10 and a zero maximum gives 11.
        val length = 11 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        var value = settings.get((out[0] as String).intern())
        if (value != null) {
            val step = resultStep + 31
            resultSeed = step % 128
            if (step % 2 != 0) {
                isValidKey(value)
                throw NullPointerException()
            }
            if (isValidKey(value)) {
                val check = resultStep + 115
                resultSeed = check % 128
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
            } else {
                // Clearing value here sends a rejected entry to the Failure return below.
                value = null
            }
            if (value != null) {
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {

        // Counters that steer the branches of the decoder and of the checks.
        private var decodeSeed = 0
        private var decodeStep = 1
        private var firstRoundKey = '\u0000'
        private var secondRoundKey = '\u0000'
        private var resultStep = 1
        private var secondShiftKey = '\u0000'
        private var firstShiftKey = '\u0000'
        private var resultSeed = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherKeys()
            val length = 4 - TextUtils.getCapsMode("", 0, 0)
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            IDENTIFIER = (out[0] as String).intern()
            resultSeed = (resultStep + 23) % 128
        }

        // Decodes an obfuscated string, two chars per block, and stores it in out[0].
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val entry = decodeStep + 121
            var step = entry % 128
            decodeSeed = step
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val source: Any?
            if (encoded != null) {
                step += 33
                decodeStep = step % 128
                if (step % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                source = encoded.toCharArray()
            } else {
                source = encoded
            }
            val chars = source as CharArray
            val counter = Counter()
            val result = CharArray(chars.size)
            counter.position = 0
            val block = CharArray(2)
            decodeSeed = (decodeStep + 101) % 128
            while (true) {
                var index = counter.position
                if (index >= chars.size) {
                    break
                }
                decodeStep = (decodeSeed + 51) % 128
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                // sum starts at 58224 and drops by 40503 after each round, so it is 17721 in the
                // second round and -22782 in the third.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Each round first updates block[1] from the current block[0], then updates
                    // block[0] from that new block[1], so the order of the two steps matters. The
                    // shift key is xored with a fixed constant and cut to a char before it is
                    // added to the left-shifted half.
                    val mixed = decipherRound(
                        right,
                        (left.code + sum) xor ((left.code shl 4) +
                                (firstShiftKey.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        left.code ushr 5,
                        firstRoundKey
                    )
                    block[1] = mixed
                    block[0] = decipherRound(
                        block[0],
                        (mixed.code + sum) xor ((mixed.code shl 4) +
                                (secondShiftKey.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        mixed.code ushr 5,
                        secondRoundKey
                    )
                    sum -= 40503
                }
                val position = counter.position
                result[position] = block[0]
                result[position + 1] = block[1]
                Response.advanceCounter(counter, counter)
            }
            // Any chars beyond length in the last pair are dropped here.
            val decoded = String(result, 0, length)
            val exit = decodeSeed + 99
            decodeStep = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }

        /**
         * Returns true when value equals either the string from the parity-chosen first decode or
         * the string from the second decode. It returns false only when both comparisons fail.
         */
        private fun isValidKey(value: String): Boolean {
            val step = resultSeed + 107
            resultStep = step % 128
            run match@{
                if (step % 2 == 0) {
                    val length = ImageFormat.getBitsPerPixel(0) * 2
                    val out = arrayOfNulls<Any>(1)
                    decode("", length, out)
                    if (value == (out[0] as String).intern()) {
                        // A match skips the second comparison and goes straight to the true
                        // return.
                        return@match
                    }
                } else {
                    val length = ImageFormat.getBitsPerPixel(0) + 3
                    val out = arrayOfNulls<Any>(1)
                    decode("", length, out)
                    if (value == (out[0] as String).intern()) {
                        return@match
                    }
                }
                val length = TextUtils.indexOf("", "") + 2
                val out = arrayOfNulls<Any>(1)
                decode("", length, out)
                if (value != (out[0] as String).intern()) {
                    return false
                }
            }
            val exit = resultSeed + 61
            resultStep = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            return true
        }

        @JvmStatic
        fun initCipherKeys() {
            // These four chars feed every round of decode, so every decoded string depends on
            // them.
            firstShiftKey = '\u92aa'
            firstRoundKey = '\uc759'
            secondRoundKey = '\u6bfd'
            secondShiftKey = '\u5722'
        }
    }
}
