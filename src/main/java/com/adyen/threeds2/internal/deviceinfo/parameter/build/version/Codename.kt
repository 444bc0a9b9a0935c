/*
 * Reports Build.VERSION.CODENAME as a device parameter and derives IDENTIFIER by a Feistel-style
 * block decode. Each int pair is split into two 32-bit halves and run through 16 keyed rounds,
 * then swapped and xored with two final keys. The 18-entry key schedule must be set by the init
 * block before IDENTIFIER is computed. Round keys are unmasked into a fresh array for each call,
 * and that array is shuffled before and after every block.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.build.version

import android.os.Build
import android.text.AndroidCharacter
import atd.b.BlockState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

class Codename : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult.Success.StringValue =
        DeviceParameterResult.Success.StringValue(Build.VERSION.CODENAME)

    companion object {

        private var keySchedule: IntArray? = null

        init {
            initKeySchedule()
        }

        @JvmField
        val IDENTIFIER: String = decode(
            intArrayOf(-188229205, 1222257469),
            AndroidCharacter.getMirror('0').code - 44
        ).intern()

        @JvmStatic
        fun initKeySchedule() {
            keySchedule = intArrayOf(
                -1081848272, 125042484, 665211715, 2063332586, 2088631527, 111847604, -1747205687,
                911083593, 772265866, -1700417578, 1622424863, 318155434, 879290018, -1913731686, 1537007091,
                1001621622, 122529918, -976790245
            )
        }

        // 16-round Feistel block decoding; every pair of ints yields four chars.
        private fun decode(encoded: IntArray, length: Int): String {
            val state = BlockState()
            val block = CharArray(4)
            val output = CharArray(encoded.size * 2)

            var keys = keySchedule
            if (keys != null) {
                val source = keys
                val unmasked = IntArray(source.size)
                for (i in source.indices) {
                    unmasked[i] = Device.unmaskKey(source[i])
                }
                keys = unmasked
            }
            // Only the size is taken from keys; the values copied into roundKeys come from the
            // second unmasked copy. The !! throws if initKeySchedule has not run yet.
            val roundKeys = IntArray(keys!!.size)
            var scheduleCopy = keySchedule
            if (scheduleCopy != null) {
                val source = scheduleCopy
                val unmasked = IntArray(source.size)
                for (i in source.indices) {
                    unmasked[i] = Device.unmaskKey(source[i])
                }
                scheduleCopy = unmasked
            }
            System.arraycopy(scheduleCopy, 0, roundKeys, 0, keys.size)

            state.index = 0
            while (state.index < encoded.size) {
                val position = state.index
                val first = encoded[position]
                // Splitting each int into high and low chars and then rejoining them with shl 16
                // plus the low half rebuilds the same 32-bit value.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // shuffleKeys changes roundKeys in place, so the key order for each block depends
                // on every earlier shuffle; the shuffle after a block feeds into the next one.
                BlockState.shuffleKeys(roundKeys)
                for (round in 0 until 16) {
                    // In each round the left half takes a key xor. The feistelRound result becomes
                    // the new right half and the old right half becomes the left.
                    state.left = state.left xor roundKeys[round]
                    val mixed = SecurityCheck.feistelRound(state, BlockState.feistelInput(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are swapped and whitened: the new right half is the
                // old left xor key 16, and the new left half is the old right xor key 17.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // Here ushr and shr give the same char, because toChar keeps only the low 16 bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockState.shuffleKeys(roundKeys)
                val index = state.index
                output[index * 2] = block[0]
                output[index * 2 + 1] = block[1]
                output[index * 2 + 2] = block[2]
                output[index * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.advanceBlock(state, state)
            }
            // length cuts the output down to the requested size; with two ints and length 4, all
            // four chars are kept.
            return String(output, 0, length)
        }
    }
}
