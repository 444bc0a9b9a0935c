/*
 * Always reports UNSUPPORTED_OR_DEPRECATED, because getDeviceParameterResult reads no device
 * value. At class load the companion decodes IDENTIFIER from numeric arguments derived through
 * platform calls, using keys and a byte table set by initializeKeys. decode finds a length, then
 * walks a table downward. Each char it builds is the previous char plus an unmasked delta.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.graphics.ImageFormat
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.decode.DeltaCursor

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class SysPropSettingVersion constructor() : DeviceParameter() {
    /**
     * The return type is narrowed to Failure, so callers get the failure type directly.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Failure {
        // After init, resultCounter is 12, so entry is 95 and check is 142. Neither throw
        // condition holds, and resultCounter ends at (95 + 71) % 128 = 38.
        val entry = resultCounter + 83
        branchCounter = entry % 128
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        val check = branchCounter + 47
        resultCounter = check % 128
        if (check % 2 != 0 || entry % 2 == 0) {
            throw NullPointerException()
        }
        resultCounter = (branchCounter + 71) % 128
        return failure
    }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var offsetKey = 0
        private var seedKey = 0
        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null
        private var lengthKey = 0
        private var branchCounter = 1
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initializeKeys()
            // Each decode argument is a fixed base adjusted by the result of a platform call.
            val start = -1911778824 - View.MeasureSpec.getMode(0)
            val seed = -631429607 - ImageFormat.getBitsPerPixel(0)
            val lengthSeed = -62 - KeyEvent.getModifierMetaStateMask().toByte()
            val shift = (118 - ExpandableListView.getPackedPositionType(0L)).toShort()
            val flip = (ViewConfiguration.getTapTimeout() shr 16).toByte()
            IDENTIFIER = decode(start, seed, lengthSeed, shift, flip).intern()
            // branchCounter 1 + 11 = 12 is even, so init completes with resultCounter at 12.
            val check = branchCounter + 11
            resultCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initializeKeys() {
            offsetKey = -777650995
            seedKey = -2047588126
            byteTable = byteArrayOf()
            lengthKey = -1604939132
        }

        // Decodes an obfuscated string constant.
        @JvmStatic
        private fun decode(start: Int, seed: Int, lengthSeed: Int, shift: Short, flip: Byte): String {
            val mask = 0xeb101c02a05692c5uL.toLong()
            val cursor = DeltaCursor()
            val builder = StringBuilder()
            // combineKeys gives the length directly unless it returns -1. In that case the length
            // is read from the table at index combineKeys(start, offsetKey), corrected by the
            // unmasked lengthKey, and truncated to byte width.
            var length = InvalidInputException.combineKeys(lengthSeed, lengthKey)
            val fromTable = length == -1
            if (fromTable) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val step = decodeSeed + 83
                        decodeCounter = step % 128
                        if (step % 2 != 0) {
                            copy[index] = HtmlChallengeInput.unmaskByte(table[index])
                            continue
                        }
                        copy[index] = HtmlChallengeInput.unmaskByte(table[index])
                        index++
                    }
                    table = copy
                }
                // Uses byteTable when it is non-null; otherwise it reads shortTable with the
                // unmasked offsetKey and truncates to short width.
                length = if (table != null) {
                    ((byteTable!![InvalidInputException.combineKeys(start, offsetKey)].toLong() xor mask).toInt().toByte() +
                            (lengthKey.toLong() xor mask).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![start + (offsetKey.toLong() xor mask).toInt()].toLong() xor mask).toInt().toShort() +
                            (lengthKey.toLong() xor mask).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and returns an empty string.
            if (length > 0) {
                // readIndex starts at start + length - 2 plus the unmasked offsetKey, plus one
                // more when the length came from the table. Reads then move downward, so the table
                // is consumed in reverse.
                val base = start + length - 2 + (offsetKey.toLong() xor mask).toInt()
                val extra = if (fromTable) {
                    decodeSeed = (decodeCounter + 81) % 128
                    1
                } else {
                    0
                }
                cursor.readIndex = base + extra
                (SDKNotInitializedException.startSequence(cursor, seed, seedKey, builder) as StringBuilder)
                    .append(cursor.current)
                cursor.previous = cursor.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    for (index in 0 until size) {
                        copy[index] = (table[index].toLong() xor mask).toInt().toByte()
                    }
                    table = copy
                }
                val useBytes = table != null
                // count starts at 1 because the first char is already in the builder, so the loop
                // adds length - 1 chars.
                cursor.count = 1
                decodeSeed = (decodeCounter + 27) % 128
                while (cursor.count < length) {
                    var step = decodeCounter
                    decodeSeed = (step + 41) % 128
                    if (useBytes) {
                        val value = (byteTable!![cursor.readIndex--].toLong() xor mask).toInt().toByte()
                        // The next char is the previous char plus (entry + shift), truncated to
                        // byte width and XORed with flip, so the string is a running sum of
                        // deltas.
                        cursor.current = (cursor.previous.code + ((value + shift).toByte().toInt() xor flip.toInt())).toChar()
                        step += 109
                        decodeSeed = step % 128
                    } else {
                        val value = (shortTable!![cursor.readIndex--].toLong() xor mask).toInt().toShort()
                        // In the short-table path the same delta rule applies, truncated to short
                        // width instead.
                        cursor.current = (cursor.previous.code + ((value + shift).toShort().toInt() xor flip.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            return builder.toString()
        }
    }
}
