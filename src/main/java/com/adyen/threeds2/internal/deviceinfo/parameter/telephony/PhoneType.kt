/*
 * Reports the telephony phone type as an integer device parameter and decodes its identifier when
 * the class is loaded. getDeviceParameterResult reads phoneType from the inherited
 * telephonyManager and returns NULL_OR_BLANK when there is no manager. The init block calls
 * initSubkeys before decrypt. decrypt treats each pair of packed integers as one 64-bit block and
 * runs it through 16 Feistel rounds using 18 round keys. Static counters shared by all instances
 * advance modulo 128, and their parity picks between branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.media.AudioTrack

import atd.decoding.FeistelCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

/**
 * A parameter containing the device's phone type.
 *
 * @param applicationContext The application context.
 */
internal class PhoneType(applicationContext: Application) : TelephonyDeviceParameter(applicationContext) {

    /**
     * accessCounter plus 73 decides the path: an even step throws NullPointerException before any
     * value is read, and an odd step goes on to the lookup. From the initial value 0 the step is
     * 73, which is odd.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val step = accessCounter + 73
            accessCounterMirror = step % 128
            if (step % 2 == 0) {
                telephonyManager
                throw NullPointerException()
            }
            val manager = telephonyManager
            if (manager != null) {
                // phoneType is returned as the raw platform constant, with no mapping.
                return DeviceParameterResult.Success.IntValue(manager.phoneType)
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // The counter is updated only on the failure path, after the failure has been built.
            accessCounter = (accessCounterMirror + 55) % 128
            return failure
        }

    companion object {
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var subkeys: IntArray? = null
        private var accessCounterMirror = 1
        private var accessCounter = 0

        /**
         * A string identifier key of the parameter.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initSubkeys()
            val encoded = intArrayOf(859792380, -2029036615)
            val minVolume = AudioTrack.getMinVolume()
            // The sign of the minimum AudioTrack volume becomes 1, 0 or -1, and then 4 is added.
            // This length is the number of characters kept from the decoded block, so a zero
            // volume keeps 4.
            val length = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 4
            val result = arrayOfNulls<Any>(1)
            decrypt(encoded, length, result)
            IDENTIFIER = (result[0] as String).intern()
            // The parity of this step decides whether the init block reaches the trap below;
            // IDENTIFIER is already set at that point.
            val step = accessCounterMirror + 113
            accessCounter = step % 128
            if (step % 2 != 0) {
                // Integrity trap: divides by zero.
                val trap = 49 / 0
            }
        }

        /**
         * Sets the round keys used to decode the identifier.
         */
        @JvmStatic
        fun initSubkeys() {
            subkeys = IntArray(18)
        }

        /**
         * Decodes [encoded] in 64-bit blocks with a 16-round Feistel network and stores
         * the first [length] characters in [result].
         */
        private fun decrypt(encoded: IntArray, length: Int, result: Array<Any?>) {
            val state = FeistelCipherState()
            val block = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            // The decoded subkeys are used here only for their size. subkeys must already be set,
            // which the init block ensures by calling initSubkeys first.
            var sizingKeys = subkeys
            if (sizingKeys != null) {
                val count = sizingKeys.size
                val decodedKeys = IntArray(count)
                for (index in 0 until count) {
                    decodedKeys[index] = Device.Companion.decodeKey(sizingKeys[index])
                }
                sizingKeys = decodedKeys
            }
            val keyCount = sizingKeys!!.size
            val roundKeys = IntArray(keyCount)
            // The subkeys are decoded a second time with Device.Companion.decodeKey and copied
            // into roundKeys. The stored subkeys array is therefore never modified by the later
            // reversals.
            var sourceKeys = subkeys
            if (sourceKeys != null) {
                val count = sourceKeys.size
                val decodedKeys = IntArray(count)
                for (index in 0 until count) {
                    decodeCounterMirror = (decodeCounter + 79) % 128
                    decodedKeys[index] = Device.Companion.decodeKey(sourceKeys[index])
                }
                sourceKeys = decodedKeys
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            state.blockIndex = 0
            while (true) {
                var blockIndex = state.blockIndex
                if (blockIndex >= encoded.size) {
                    break
                }
                // Each 64-bit block is two Ints, and each Int is split into a high and a low
                // 16-bit char. For example, 0x00120034 gives 0x0012 and 0x0034, and the pairs are
                // then joined again into state.left and state.right.
                val firstWord = encoded[blockIndex]
                block[0] = (firstWord shr 16).toChar()
                val highLeft = block[0]
                block[1] = firstWord.toChar()
                val lowLeft = block[1]
                block[2] = (encoded[blockIndex + 1] shr 16).toChar()
                val highRight = block[2]
                // Only the local copy is advanced, to read the second Int. state.blockIndex itself
                // moves in BluetoothDiscoverabilityTimeout.Companion.nextBlock at the end of the
                // loop.
                blockIndex++
                block[3] = encoded[blockIndex].toChar()
                val lowRight = block[3]
                state.left = (highLeft.code shl 16) + lowLeft.code
                state.right = (highRight.code shl 16) + lowRight.code
                // For each block, reverseKeys is applied to roundKeys once before the rounds and
                // once again after them.
                FeistelCipherState.reverseKeys(roundKeys)
                decodeCounterMirror = (decodeCounter + 19) % 128
                var round = 0
                // Each of the 16 rounds XORs the left half with that round's key, combines it
                // through FeistelCipherState.roundFunction and SecurityCheck.feistelStep, and then
                // swaps the halves.
                while (round < 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = SecurityCheck.feistelStep(
                        state,
                        FeistelCipherState.roundFunction(state.left),
                        state,
                        state
                    )
                    state.left = state.right
                    state.right = mixed
                    round++
                    decodeCounter = (decodeCounterMirror + 63) % 128
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are swapped once more and XORed with keys 16 and
                // 17, which is why 18 round keys are needed.
                val outRight = left xor roundKeys[16]
                state.right = outRight
                val outLeft = right xor roundKeys[17]
                state.left = outLeft
                block[0] = (outLeft ushr 16).toChar()
                block[1] = outLeft.toChar()
                block[2] = (outRight ushr 16).toChar()
                block[3] = outRight.toChar()
                FeistelCipherState.reverseKeys(roundKeys)
                // state.blockIndex counts Ints, and each Int yields two chars, so the block's four
                // chars start at blockIndex * 2.
                val outIndex = state.blockIndex
                decoded[outIndex * 2] = block[0]
                decoded[outIndex * 2 + 1] = block[1]
                decoded[outIndex * 2 + 2] = block[2]
                decoded[outIndex * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.Companion.nextBlock(state, state)
            }
            // Only the first length chars of the decoded buffer form the identifier.
            result[0] = String(decoded, 0, length)
        }
    }
}
