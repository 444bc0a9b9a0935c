/*
 * Reports the total size in bytes of the filesystem that holds the data directory as a device
 * parameter, and builds the parameter's identifier string once, when the companion object is first
 * loaded. The companion's init block fills the shared keys and byte table through
 * initDecodeTables. It then derives several inputs from platform calls and passes them to decode,
 * which writes its result into a one-slot array that becomes IDENTIFIER. decode reads and rewrites
 * the companion's counter fields as it runs, so it depends on initDecodeTables having set the keys
 * and table first.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.statfs

import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import decoder.state.CharDecodeState

internal class GetTotalBytes : DeviceParameter() {

    /**
     * StatFs is opened on the path of Environment.getDataDirectory() and its totalBytes is wrapped
     * as a LongValue success; no failure result is produced here.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult.Success.LongValue =
        DeviceParameterResult.Success.LongValue(StatFs(Environment.getDataDirectory().path).totalBytes)

    companion object {
        // Mixed by xor into table entries, keys and indices throughout decode.
        private const val XOR_KEY = -0x14efe3fd5fa96d3bL

        // decodeCounter and decodeParity are rewritten at many steps of decode and are kept in the
        // range 0 to 127 by the modulo 128.
        private var decodeCounter = 0
        private var decodeParity = 1
        private var lengthKey = 0
        // shortTable is not assigned anywhere in this companion, so decode reads it only on the
        // branches where the byte table is null.
        private var shortTable: ShortArray? = null
        private var encodedBytes: ByteArray? = null
        private var indexKey = 0
        private var charKey = 0

        // @JvmField exposes IDENTIFIER to Java callers as a plain static field rather than through
        // a getter.
        @JvmField
        val IDENTIFIER: String

        // Runs once on class load; initDecodeTables must come first because decode reads the keys
        // and table it sets.
        init {
            initDecodeTables()
            val offset = TextUtils.indexOf("", "") - 1862424912
            val seed = (Process.myPid() shr 22) - 1158774102
            val lengthSeed = -48 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val addend = ((KeyEvent.getMaxKeyCode() shr 16) + 43).toShort()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // Maps the packed position's sign to -1, 0 or 1 and subtracts that from -1, so a zero
            // packed position gives a key of -1 and a positive one gives -2.
            val xorKey = (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toByte()
            // decode returns its string through this single slot, which is then cast back to
            // String.
            val out = arrayOfNulls<Any>(1)
            decode(offset, seed, lengthSeed, addend, xorKey, out)
            // Interning makes equal identifier strings share one instance.
            IDENTIFIER = (out[0] as String).intern()
        }

        // Stores the index, character and length keys and the four-byte table that decode reads;
        // calling it again restores them, and @JvmStatic exposes it to Java as a static method.
        @JvmStatic
        fun initDecodeTables() {
            indexKey = -816526443
            charKey = -448270510
            encodedBytes = byteArrayOf(16, 29, 18, 0)
            lengthKey = -1604939030
        }

        // Rebuilds a string from the encoded byte table, one character at a time.
        private fun decode(offset: Int, seed: Int, lengthSeed: Int, addend: Short, xorKey: Byte, out: Array<Any?>) {
            // state carries the index, count, previous and current character between startDecoding
            // and the loop below.
            val state = CharDecodeState()
            val builder = StringBuilder()
            // A combined result of -1 means the real length is not passed in and must be read from
            // the byte table.
            var length = InvalidInputException.combineKeys(lengthSeed, lengthKey)
            val lengthEncoded: Int
            if (length == -1) {
                lengthEncoded = 1
            } else {
                lengthEncoded = 0
            }
            if (lengthEncoded != 0) {
                var table = encodedBytes
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    var position = 0
                    while (position < size) {
                        val step = decodeCounter + 61
                        decodeParity = step % 128
                        if (step % 2 == 0) {
                            decoded[position] = HtmlChallengeInput.decodeByte(table[position])
                            position %= 0
                            continue
                        }
                        decoded[position] = HtmlChallengeInput.decodeByte(table[position])
                        position++
                    }
                    table = decoded
                }
                // The length is the entry of encodedBytes at combineKeys(offset, indexKey) xored
                // with XOR_KEY, plus the xored length key, truncated to a byte; the decodeByte
                // copy only decides which branch runs.
                if (table != null) {
                    length = ((encodedBytes!![InvalidInputException.combineKeys(offset, indexKey)].toLong() xor XOR_KEY).toInt().toByte() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Same rule as the byte path but with a 16-bit truncation, used only when no
                    // byte table exists.
                    length = ((shortTable!![offset + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all decoding, so out receives an empty string.
            if (length > 0) {
                val step = decodeCounter + 63
                var parity = step % 128
                decodeParity = parity
                val start: Int
                val extra: Int
                if (step % 2 == 0) {
                    start = (offset ushr length) - 4 - (indexKey.toLong() and XOR_KEY).toInt()
                    if (lengthEncoded == 0) {
                        extra = 0
                    } else {
                        parity += 89
                        decodeCounter = parity % 128
                        extra = 1
                    }
                } else {
                    // The start index is the offset plus the length minus 2 plus the xored index
                    // key.
                    start = offset + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt()
                    if (lengthEncoded == 0) {
                        extra = 0
                    } else {
                        parity += 89
                        decodeCounter = parity % 128
                        extra = 1
                    }
                }
                // extra adds 1 to the start only when the length was read from the table;
                // startDecoding then supplies the first character, which is appended before the
                // loop.
                state.index = start + extra
                (SDKNotInitializedException.startDecoding(state, seed, charKey, builder) as StringBuilder)
                    .append(state.current)
                state.previous = state.current
                // This xored copy is used only to test whether a table exists; the loop below
                // reads encodedBytes directly.
                var table = encodedBytes
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        decoded[position] = (table[position].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                val hasTable = if (table != null) 1 else 0
                // The count starts at 1 because the first character is already in the builder, so
                // the loop adds length minus 1 more.
                state.count = 1
                while (state.count < length) {
                    if (hasTable != 0) {
                        val charStep = decodeParity + 5
                        decodeCounter = charStep % 128
                        val next: Char
                        if (charStep % 2 != 0) {
                            val bytes = encodedBytes
                            val index = state.index
                            state.index = index % 0
                            val value = (bytes!![index] / -1508675077563575611L).toInt().toByte()
                            next = (state.previous.code shr ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        } else {
                            // Reads the byte at state.index and then moves the index down by one,
                            // so the table is walked backwards; the xored byte plus addend,
                            // truncated and xored with xorKey, is added to the previous character
                            // code, e.g. previous 'A' (65) and a term of 1 gives 'B'.
                            val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                            next = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        }
                        state.current = next
                    } else {
                        // Same step as the byte branch, using the short table and a 16-bit
                        // truncation.
                        val value = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    // Each character depends on the one before, so the characters must be produced
                    // strictly in order.
                    state.previous = state.current
                    state.count++
                }
            }
            // The built string, or an empty one when the length was not positive.
            out[0] = builder.toString()
        }
    }
}
