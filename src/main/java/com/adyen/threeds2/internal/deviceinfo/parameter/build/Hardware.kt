/*
 * Reports the device's hardware name from Build.HARDWARE as a string device parameter. The
 * companion's init block decodes IDENTIFIER once. initTables must run first, since it sets the
 * seeds and the byte table that decodeBytes reads. decodeBytes takes a char count, then rebuilds
 * the string by walking a table backwards, adding each stored difference to the previous char. The
 * shared counters advance modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Build
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View

import codec.state.ByteDecoderState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class Hardware : DeviceParameter() {
    /**
     * The hardware string is returned unchanged. jvmInstances and versionCode stay within 0 to 127
     * because every operand is non-negative.
     */
    public override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        jvmInstances = (versionCode + 11) % 128
        val counter = jvmInstances + 87
        versionCode = counter % 128
        val hardware: String = Build.HARDWARE
        if (counter % 2 != 0) {
            DeviceParameterResult.Success.StringValue(hardware)
            throw NullPointerException()
        }
        versionCode = (jvmInstances + 11) % 128
        return DeviceParameterResult.Success.StringValue(hardware)
    }

    companion object {
        /**
         * Each use xors a value with MASK and then truncates it with toInt and toByte or toShort.
         * So only the low 32, 16 or 8 bits of MASK affect a result.
         */
        private const val MASK = -0x14efe3fd5fa96d3bL

        @JvmField
        val IDENTIFIER: String

        private var stepCounter = 0
        private var passCounter = 1
        private var stateSeed = 0
        private var keySeed = 0
        private var shortTable: ShortArray? = null
        private var maskSeed = 0
        private var byteTable: ByteArray? = null
        private var versionCode = 0
        private var jvmInstances = 1

        init {
            initTables()
            val length = PointF.length(0.0f, 0.0f)
            // PointF.length(0f, 0f) is 0, so the sign term adds nothing and start is -2035140127.
            // The other platform calls also get constant arguments, so each one yields a fixed
            // adjustment.
            val start = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) - 2035140127
            val key = -1320555480 - TextUtils.getTrimmedLength("")
            val mask = -72 - View.combineMeasuredStates(0, 0)
            val shortKey = (59 - AndroidCharacter.getMirror('0').code).toShort()
            val byteKey = (ImageFormat.getBitsPerPixel(0) + 99).toByte()
            val arrayInst = arrayOfNulls<Any>(1)
            decodeBytes(start, key, mask, shortKey, byteKey, arrayInst)
            IDENTIFIER = (arrayInst[0] as String).intern()
            val logGrand = versionCode + 31
            jvmInstances = logGrand % 128
            if (logGrand % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Rebuilds a string by walking the byte (or short) table backwards from a computed offset.
        private fun decodeBytes(start: Int, key: Int, mask: Int, shortKey: Short, byteKey: Byte, result: Array<Any?>) {
            val state = ByteDecoderState()
            val builder = StringBuilder()
            var count = InvalidInputException.combine(mask, maskSeed)
            val fromTable: Int
            // Only a combine result of -1 sets fromTable, and only then is count read from a
            // table. Otherwise count keeps the combine result.
            if (count == -1) {
                passCounter = (stepCounter + 93) % 128
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        stepCounter = (passCounter + 107) % 128
                        unmasked[index] = HtmlChallengeInput.unmaskByte(table[index])
                    }
                    table = unmasked
                }
                if (table != null) {
                    val counter = passCounter + 81
                    stepCounter = counter % 128
                    // The parity of counter picks between two ways of deriving count from the
                    // entry at combine(start, stateSeed). Both end in toByte, so count is a signed
                    // byte in the range -128 to 127.
                    count = (if (counter % 2 != 0) {
                        (byteTable!![InvalidInputException.combine(start, stateSeed)].toLong() or MASK).toInt().toByte().toInt() shr
                                (maskSeed.toLong() or MASK).toInt()
                    } else {
                        (byteTable!![InvalidInputException.combine(start, stateSeed)].toLong() xor MASK).toInt().toByte() +
                                (maskSeed.toLong() xor MASK).toInt()
                    }).toByte().toInt()
                } else {
                    // This branch runs only when byteTable is null. count then comes from
                    // shortTable at start plus the masked stateSeed, truncated to a signed short.
                    count = ((shortTable!![start + (stateSeed.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
                            (maskSeed.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips the walk. The builder stays empty, so the result is an
            // empty string.
            if (count > 0) {
                val offset = start + count - 2 + (stateSeed.toLong() xor MASK).toInt()
                val extra: Int
                if (fromTable != 0) {
                    stepCounter = (passCounter + 123) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.offset = offset + extra
                (SDKNotInitializedException.seedDecoder(state, key, keySeed, builder) as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        unmasked[index] = (table[index].toLong() xor MASK).toInt().toByte()
                    }
                    table = unmasked
                }
                // useBytes is 1 exactly when byteTable is non-null, so the byte table wins
                // whenever initTables has set it.
                val useBytes = (if (table != null) 0 else 1) xor 1
                state.count = 1
                // count includes the first char appended above, so this loop adds count - 1 more.
                // Each new char is the previous char plus the table value shifted by shortKey and
                // xored with byteKey. The offset drops one slot per char, so the table holds the
                // string back to front as differences.
                while (state.count < count) {
                    if (useBytes != 0) {
                        val value = (byteTable!![state.offset--].toLong() xor MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + shortKey).toByte().toInt() xor byteKey.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.offset--].toLong() xor MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shortKey).toShort().toInt() xor byteKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            result[0] = builder.toString()
        }

        /**
         * The init block calls this before decodeBytes. shortTable stays null, so decodeBytes
         * always takes the byte-table paths.
         */
        @JvmStatic
        fun initTables() {
            stateSeed = -652520230
            keySeed = -287275300
            byteTable = byteArrayOf(120, -98, -98, 71)
            maskSeed = -1604939134
        }
    }
}
