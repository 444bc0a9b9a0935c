/*
 * Reports the device's build fingerprint as a string device parameter. It also holds an IDENTIFIER
 * string that the companion's init block builds by running a block decoder over two packed ints.
 * initKeys must run before decode, because decode reads the key schedule through a non-null
 * assertion. The companion counters are shared by all instances and are advanced modulo 128, so
 * they stay within 0 to 127.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build

import android.os.Build
import android.widget.ExpandableListView

import codec.state.BlockCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

internal class Fingerprint : DeviceParameter() {
    /**
     * Build.FINGERPRINT is read on each call and wrapped without change. Starting from the state
     * after init, the first call sets processorDepth to 35 and counter to 52, and sets
     * ornamentProcessor first to 52 and then to 66.
     */
    public override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue {
        processorDepth = (ornamentProcessor + 35) % 128
        val counter = processorDepth + 17
        ornamentProcessor = counter % 128
        val fingerprint: String = Build.FINGERPRINT
        if (counter % 2 != 0) {
            DeviceParameterResult.Success.StringValue(fingerprint)
            throw NullPointerException()
        }
        ornamentProcessor = (processorDepth + 31) % 128
        return DeviceParameterResult.Success.StringValue(fingerprint)
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var stepCounter = 0
        private var passCounter = 1
        private var ornamentProcessor = 0
        private var keySchedule: IntArray? = null
        private var processorDepth = 1

        init {
            initKeys()
            val encoded = intArrayOf(-1931927904, -632377715)
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed child position, folded into -1, 0 or 1, is subtracted from 3
            // to give how many decoded chars are kept. Two encoded ints form one four-char block.
            val length = 3 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
            val result = arrayOfNulls<Any>(1)
            decode(encoded, length, result)
            IDENTIFIER = (result[0] as String).intern()
            processorDepth = (ornamentProcessor + 19) % 128
        }

        // Block-decodes pairs of ints into four chars each and keeps the first `length` chars.
        private fun decode(encoded: IntArray, length: Int, result: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            var keys = keySchedule
            if (keys != null) {
                passCounter = (stepCounter + 59) % 128
                val size = keys.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    unmasked[index] = Device.Companion.unmaskKey(keys[index])
                }
                keys = unmasked
            }
            // roundKeys copies the schedule, unmasked when present, so the reorderings below
            // change only this local array and never keySchedule.
            val size = keys!!.size
            val roundKeys = IntArray(size)
            var source = keySchedule
            if (source != null) {
                val sourceSize = source.size
                val unmasked = IntArray(sourceSize)
                stepCounter = (passCounter + 51) % 128
                for (index in 0 until sourceSize) {
                    unmasked[index] = Device.Companion.unmaskKey(source[index])
                }
                source = unmasked
            }
            System.arraycopy(source, 0, roundKeys, 0, size)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= encoded.size) {
                    break
                }
                val first = encoded[index]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[index + 1] shr 16).toChar()
                block[3] = encoded[index + 1].toChar()
                // Splitting an int into its high and low 16-bit chars and adding them back gives
                // the same int. So left and right are just the two encoded words of the pair.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.reorderKeys(roundKeys)
                stepCounter = (passCounter + 31) % 128
                // There are sixteen Feistel rounds: the left half is xored with that round's key,
                // passed through mix and applyRound, and the halves swap. Keys 16 and 17 are then
                // applied to the final halves, so the schedule needs at least 18 words.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = SecurityCheck.applyRound(state, BlockCipherState.mix(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.reorderKeys(roundKeys)
                val position = state.index
                // A block read from encoded[index] and encoded[index + 1] lands in chars starting
                // at index * 2. Because index + 1 is read, encoded must have an even size.
                chars[position * 2] = block[0]
                chars[position * 2 + 1] = block[1]
                chars[position * 2 + 2] = block[2]
                chars[position * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.Companion.advanceBlock(state, state)
            }
            // Only the first length chars are kept, and length must not exceed encoded.size * 2 or
            // the String constructor throws.
            result[0] = String(chars, 0, length)
        }

        /**
         * The init block calls this before decode, and whatever it stores in keySchedule is what
         * every later decode sees.
         */
        @JvmStatic
        fun initKeys() {
            // Placeholder for the 18-word key schedule.
            keySchedule = IntArray(18)
        }
    }
}
