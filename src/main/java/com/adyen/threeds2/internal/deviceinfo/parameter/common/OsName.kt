/*
 * Reports the running platform's release name. It scans the public static int fields of
 * Build.VERSION_CODES for the one whose value equals SDK_INT, then formats that field's name with
 * Build.VERSION.RELEASE and the numeric level. The companion's init block sets cipherKey, then
 * calls decrypt to produce IDENTIFIER; getDeviceParameterResult calls decrypt again to get its
 * format pattern. decrypt runs a 16-round block decode over pairs of ints, using key words passed
 * through Device.decodeKeyWord. The counters in the companion are updated modulo 128 and are
 * shared by every call on this class.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.os.Build
import android.view.Gravity
import android.view.ViewConfiguration
import atd.cipher.CipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck
import java.lang.reflect.Field

/**
 * Returns the user visible name of the current platform
 *
 */
internal class OsName : DeviceParameter() {
    /**
     * Fails with NULL_OR_BLANK when no VERSION_CODES field matches the running level. Otherwise it
     * builds a string from a decoded pattern with three arguments in this order: field name,
     * release string, integer level.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            // Retrieve API level for the current device runtime
            val release: Int = Build.VERSION.SDK_INT

            // Find APL name by level
            var codeName: String? = null
            // getInt(null) at the next step works because these fields are static ints. Java does
            // not specify the order of getFields, so if two fields share a value, the one that
            // wins is not fixed.
            val ver: Array<Field> = Build.VERSION_CODES::class.java.fields
            val count = ver.size
            // Every counter update is taken modulo 128, so the counters stay in 0..127 and never
            // overflow.
            stateCounterNext = (stateCounter + 5) % 128
            var field: Field? = null
            var index = 0
            while (index < count) {
                val candidate = ver[index]
                if (candidate.getInt(null) == release) {
                    field = candidate
                    stateCounterNext = (stateCounter + 3) % 128
                    break
                }
                index++
            }
            if (field != null) {
                codeName = field.name
            } else {
                stateCounter = (stateCounterNext + 13) % 128
            }

            // isNullOrEmpty covers both the no-match case (codeName stays null) and an empty field
            // name.
            return if (codeName.isNullOrEmpty()) {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                val out = arrayOfNulls<Any>(1)
                // decrypt keeps only the first length decoded characters, so this second argument
                // decides how much of the pattern survives.
                decrypt(intArrayOf(), 20 - (ViewConfiguration.getDoubleTapTimeout() shr 16), out)
                val format = (out[0] as String).intern()
                DeviceParameterResult.Success.StringValue(
                    String.format(format,
                    codeName, Build.VERSION.RELEASE, release))
            }
        }

    /**
     * These fields are shared by all instances; init runs once, when the class loads.
     */
    companion object {
        private var decodeCounter = 0
        private var decodeCounterNext = 1
        private var stateCounterNext = 1
        /**
         * decrypt dereferences this with !!, so it must be set by initCipherKey before any decrypt
         * call, or decrypt throws NullPointerException.
         */
        private var cipherKey: IntArray? = null
        private var stateCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            // Must come before decrypt below, because decrypt requires a non-null cipherKey.
            initCipherKey()
            val data = intArrayOf(-1703374140, 1717674493)
            val length = Gravity.getAbsoluteGravity(0, 0) + 4
            val out = arrayOfNulls<Any>(1)
            decrypt(data, length, out)
            IDENTIFIER = (out[0] as String).intern()
            stateCounter = (stateCounterNext + 103) % 128
        }

        // Decodes an encoded string constant and stores it in out[0].
        private fun decrypt(data: IntArray, length: Int, out: Array<Any?>) {
            // state carries the block cursor (index) and the two 32-bit halves (left, right)
            // through the loop.
            val state = CipherState()
            val block = CharArray(4)
            // Each block consumes two ints and yields four chars, so the buffer holds two chars
            // per int.
            val chars = CharArray(data.size * 2)
            // Only the size of this decoded copy is used afterwards, to size roundKey.
            var sizingKey = cipherKey
            if (sizingKey != null) {
                decodeCounter = (decodeCounterNext + 103) % 128
                val keyCount = sizingKey.size
                val decoded = IntArray(keyCount)
                var index = 0
                while (index < keyCount) {
                    val tick = decodeCounter + 17
                    decodeCounterNext = tick % 128
                    if (tick % 2 == 0) {
                        decoded[index] = Device.decodeKeyWord(sizingKey[index])
                        index = index shl 1
                        continue
                    }
                    decoded[index] = Device.decodeKeyWord(sizingKey[index])
                    index++
                }
                sizingKey = decoded
            }
            val keySize = sizingKey!!.size
            val roundKey = IntArray(keySize)
            // This second decoded copy supplies the actual key words copied into roundKey.
            var sourceKey = cipherKey
            if (sourceKey != null) {
                val keyCount = sourceKey.size
                val decoded = IntArray(keyCount)
                var index = 0
                while (index < keyCount) {
                    val tick = decodeCounterNext + 15
                    decodeCounter = tick % 128
                    if (tick % 2 != 0) {
                        decoded[index] = Device.decodeKeyWord(sourceKey[index])
                        continue
                    }
                    decoded[index] = Device.decodeKeyWord(sourceKey[index])
                    index++
                }
                sourceKey = decoded
            }
            System.arraycopy(sourceKey!!, 0, roundKey, 0, keySize)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= data.size) {
                    break
                }
                // Each int is split into a high and a low 16-bit char. data[index] forms left and
                // data[index + 1] forms right, so data must have an even length.
                val word = data[index]
                val c0 = (word shr 16).toChar()
                block[0] = c0
                val c1 = word.toChar()
                block[1] = c1
                val c2 = (data[index + 1] shr 16).toChar()
                block[2] = c2
                index++
                val c3 = data[index].toChar()
                block[3] = c3
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // roundKey goes through swapKeyWords once before the rounds and once after each
                // block is written.
                CipherState.swapKeyWords(roundKey)
                decodeCounter = (decodeCounterNext + 111) % 128
                var round = 0
                // Each round XORs left with roundKey[round] and swaps the halves through
                // feistelRound. Together with indexes 16 and 17 below, roundKey needs at least 18
                // words.
                while (round < 16) {
                    val tick = decodeCounter + 79
                    decodeCounterNext = tick % 128
                    if (tick % 2 == 0) {
                        state.left = state.left xor roundKey[round]
                        val mixed = SecurityCheck.feistelRound(state, CipherState.roundFunction(state.left), state, state)
                        state.left = state.right
                        state.right = mixed
                        round += 52
                        continue
                    }
                    state.left = state.left xor roundKey[round]
                    val mixed = SecurityCheck.feistelRound(state, CipherState.roundFunction(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    round++
                }
                val left = state.left
                val right = state.right
                // The halves cross in the final step: the new right comes from the old left with
                // key word 16, and the new left from the old right with key word 17.
                val outRight = left xor roundKey[16]
                state.right = outRight
                val outLeft = right xor roundKey[17]
                state.left = outLeft
                block[0] = (outLeft ushr 16).toChar()
                block[1] = outLeft.toChar()
                block[2] = (outRight ushr 16).toChar()
                block[3] = outRight.toChar()
                CipherState.swapKeyWords(roundKey)
                val position = state.index
                // position steps by two ints per block, so writing at position * 2 fills
                // chars[2i..2i+3] for the block that starts at int i.
                chars[position * 2] = block[0]
                chars[position * 2 + 1] = block[1]
                chars[position * 2 + 2] = block[2]
                chars[position * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.advanceCipherState(state, state)
                decodeCounter = (decodeCounterNext + 11) % 128
            }
            // String throws StringIndexOutOfBoundsException if length exceeds the number of
            // decoded chars.
            out[0] = String(chars, 0, length)
        }

        // Sets the key used to decode the string constants.
        @JvmStatic
        fun initCipherKey() {
            cipherKey = intArrayOf()
        }
    }
}
