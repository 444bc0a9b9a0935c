/*
 * Reports the SIM operator name as a device parameter. Any non-null name is returned, and a
 * missing manager or a null name gives NULL_OR_BLANK. The three companion init blocks run in
 * textual order. The first decodes IDENTIFIER from two ints through decodeString, using the
 * subkeys set by initSubkeys. The second loads the native library behind B, and the third updates
 * a counter. decodeString unmasks the 18 subkeys, runs a 16-round Feistel network over each pair
 * of ints, and emits four chars per pair.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.text.TextUtils

import cipher.state.FeistelState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

internal class SimOperatorName(application: Application) : TelephonyDeviceParameter(application) {

    /**
     * An empty name is still returned as a StringValue; only null reaches the failure.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val ticket = secondaryCounter + 9
        primaryCounter = ticket % 128
        if (ticket % 2 == 0) {
            telephonyManager
            throw NullPointerException()
        }
        val telephonyManager = telephonyManager
        if (telephonyManager != null) {
            val simOperatorName: String? = telephonyManager.simOperatorName
            if (simOperatorName != null) {
                val resultTicket = primaryCounter + 93
                secondaryCounter = resultTicket % 128
                val value = DeviceParameterResult.Success.StringValue(simOperatorName)
                if (resultTicket % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return value
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        // The counter is updated after the failure object is built and before it is returned.
        primaryCounter = (secondaryCounter + 65) % 128
        return failure
    }

    internal companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var primaryCounter = 1
        private var subkeys: IntArray? = null
        private var secondaryCounter = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * This block runs before the library load below, which works only because decodeString
         * never calls the native B.
         */
        init {
            initSubkeys()
            val encoded = intArrayOf(-1930651889, -571772668)
            // output holds encoded.size * 2 = 4 chars, so length must not exceed 4 or
            // String(output, 0, length) throws.
            val length = TextUtils.indexOf("", '0', 0) + 5
            val result = arrayOfNulls<Any>(1)
            decodeString(encoded, length, result)
            IDENTIFIER = (result[0] as String).intern()
        }

        init {
            // B is external, so the library must be loaded before B is first called from anywhere.
            System.loadLibrary("cfb344")
        }

        init {
            val ticket = primaryCounter + 27
            secondaryCounter = ticket % 128
            if (ticket % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        external fun B(value: Int): Char

        @JvmStatic
        fun initSubkeys() {
            // There are 18 keys: indices 0..15 are used one per round, and 16 and 17 are used in
            // the final step after the rounds.
            subkeys = intArrayOf(
                -1276642201, -1314446396, -1082383008, -406621540, -354263887, -531468930, -1385874065,
                985019475, 1696020, -1783202160, -207750212, 313899218, 700559622, 975893111, -1630170886, -149522773,
                -1201179225, 1133287132
            )
        }

        // Decodes the encoded blocks with a 16-round Feistel network and stores the first [length] chars in out[0]
        private fun decodeString(encoded: IntArray, length: Int, out: Array<Any?>) {
            val state = FeistelState()
            val block = CharArray(4)
            // Holds two 16-bit chars per encoded int.
            val output = CharArray(encoded.size * 2)
            val maskedKeys = subkeys
            var keys = maskedKeys
            if (maskedKeys != null) {
                val size = maskedKeys.size
                val unmasked = IntArray(size)
                restart@ while (true) {
                    for (index in 0 until size) {
                        val ticket = decodeSeed + 125
                        decodeCounter = ticket % 128
                        if (ticket % 2 != 0) {
                            unmasked[index] = Device.unmaskInt(maskedKeys[index])
                            continue@restart
                        }
                        unmasked[index] = Device.unmaskInt(maskedKeys[index])
                    }
                    keys = unmasked
                    break
                }
            }
            // keys supplies only the key count. If subkeys is null, this line throws before any
            // decoding happens.
            val keyCount = keys!!.size
            // A separate working array is needed because reverseSubkeys reorders it in place.
            val roundKeys = IntArray(keyCount)
            var sourceKeys = subkeys
            if (sourceKeys != null) {
                decodeCounter = (decodeSeed + 65) % 128
                val size = sourceKeys.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    unmasked[index] = Device.unmaskInt(sourceKeys[index])
                }
                sourceKeys = unmasked
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            state.index = 0
            while (true) {
                var position = state.index
                if (position >= encoded.size) {
                    break
                }
                decodeCounter = (decodeSeed + 41) % 128
                // Each pair of ints is split into four 16-bit chars. Recombining each high/low
                // pair rebuilds the original int as left or right.
                val word = encoded[position]
                val high = (word shr 16).toChar()
                block[0] = high
                val low = word.toChar()
                block[1] = low
                val nextHigh = (encoded[position + 1] shr 16).toChar()
                block[2] = nextHigh
                position++
                val nextLow = encoded[position].toChar()
                block[3] = nextLow
                state.left = (high.code shl 16) + low.code
                state.right = (nextHigh.code shl 16) + nextLow.code
                // The keys are reversed once before and once after each block's rounds, so every
                // block starts from the same order of roundKeys.
                FeistelState.reverseSubkeys(roundKeys)
                // Each round XORs left with that round's key, mixes the result through
                // roundFunction and mixRound, and then swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = SecurityCheck.mixRound(state, FeistelState.roundFunction(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // After the last swap, the halves are crossed back, with key 16 applied to the old
                // left half and key 17 to the old right half.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                FeistelState.reverseSubkeys(roundKeys)
                // state.index counts ints, so the block at index 0 fills output[0..3] and the
                // block at index 2 fills output[4..7]. The loop ends only once advance moves the
                // index to encoded.size or beyond.
                val blockIndex = state.index
                output[blockIndex * 2] = block[0]
                output[blockIndex * 2 + 1] = block[1]
                output[blockIndex * 2 + 2] = block[2]
                output[blockIndex * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.advance(state, state)
            }
            // Only the first length chars are kept, so any trailing output is dropped.
            val decoded = String(output, 0, length)
            decodeCounter = (decodeSeed + 45) % 128
            out[0] = decoded
        }
    }
}
