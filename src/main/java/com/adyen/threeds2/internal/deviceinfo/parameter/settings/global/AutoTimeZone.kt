/*
 * Reports whether the time zone is set from the network, as a boolean device parameter read from
 * Global Settings. Each call decodes the settings key, looks it up through the injected Settings
 * and parses it with toBooleanOrNull, failing with NULL_OR_BLANK when the key is absent or not a
 * boolean. The companion's decode turns each pair of ints into four chars through a 16-round
 * Feistel network keyed by roundKeys, which are stored masked and unmasked with Device.unmaskInt.
 * initRoundKeys must run before the first decode, which is why the companion init calls it first.
 * The seed and branch counters are static and shared by all instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils
import android.view.View

import decoding.state.BlockDecoderState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.SecurityCheck
import com.microsoft.clarity.K2.a

/**
 * Boolean Global Settings key indicating whether the device attempts to set the time zone using
 * network-provided values.
 */
 internal class AutoTimeZone(
    application: Application,
    private val settings: Settings = GlobalSettings(application),
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            val step = resultBranch + 17
            resultSeed = step % 128
            val value: String?
            if (step % 2 == 0) {
                val blocks = intArrayOf()
                val length = TextUtils.indexOf("", 'U') * 41
                val result = arrayOfNulls<Any>(1)
                decode(blocks, length, result)
                value = settings[(result[0] as String).intern()]
            } else {
                val blocks = intArrayOf()
                // indexOf finds no '0' in an empty string, so length is -1 + 15 = 14.
                val length = TextUtils.indexOf("", '0') + 15
                val result = arrayOfNulls<Any>(1)
                decode(blocks, length, result)
                value = settings[(result[0] as String).intern()]
            }
            if (value != null) {
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    val next = resultSeed + 113
                    resultBranch = next % 128
                    val booleanValue: DeviceParameterResult.Success.BooleanValue
                    if (next % 2 != 0) {
                        booleanValue = a.p(flag)
                        84 / 0
                    } else {
                        booleanValue = a.p(flag)
                    }
                    return booleanValue
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var decoderBranch = 0
        private var decoderSeed = 1
        private var resultSeed = 1
        private var roundKeys: IntArray? = null
        private var resultBranch = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initRoundKeys()
            // Two ints give four chars, matching the length of 4 computed next, since
            // combineMeasuredStates(0, 0) is 0.
            val blocks = intArrayOf(-1081503049, 869031136)
            val length = 4 - View.combineMeasuredStates(0, 0)
            val result = arrayOfNulls<Any>(1)
            decode(blocks, length, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = resultSeed + 83
            resultBranch = step % 128
            if (step % 2 != 0) {
                70 / 0
            }
        }

        /**
         * Decodes an obfuscated string literal into the first slot of [result] by running each pair of
         * ints through a 16-round Feistel network and keeping the first [length] chars.
         */
        private fun decode(blocks: IntArray, length: Int, result: Array<Any?>) {
            val state = BlockDecoderState()
            val block = CharArray(4)
            // Each int yields two 16-bit chars, so length must not exceed twice the number of
            // ints.
            val output = CharArray(blocks.size * 2)
            var keys = roundKeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (position in 0 until size) {
                    unmasked[position] = Device.Companion.unmaskInt(keys[position])
                }
                keys = unmasked
            }
            // roundKeys must be set by initRoundKeys first, or the non-null assertion throws here.
            val size = keys!!.size
            val workingKeys = IntArray(size)
            var sourceKeys = roundKeys
            if (sourceKeys != null) {
                val sourceSize = sourceKeys.size
                val unmasked = IntArray(sourceSize)
                for (position in 0 until sourceSize) {
                    val step = decoderBranch + 69
                    decoderSeed = step % 128
                    if (step % 2 == 0) {
                        unmasked[position] = Device.Companion.unmaskInt(sourceKeys[position])
                    } else {
                        unmasked[position] = Device.Companion.unmaskInt(sourceKeys[position])
                    }
                }
                sourceKeys = unmasked
            }
            // Working on a copy means reorderKeys only changes this call's keys and leaves
            // roundKeys as stored.
            System.arraycopy(sourceKeys, 0, workingKeys, 0, size)
            state.index = 0
            while (true) {
                var position = state.index
                if (position >= blocks.size) {
                    break
                }
                decoderBranch = (decoderSeed + 73) % 128
                val high = blocks[position]
                // Each int is split into its high and low 16 bits, and the two halves are rebuilt
                // below; e.g. 0x00010002 gives chars 1 and 2 and a left half of 0x00010002 again.
                block[0] = (high shr 16).toChar()
                val c0 = block[0]
                block[1] = high.toChar()
                val c1 = block[1]
                block[2] = (blocks[position + 1] shr 16).toChar()
                val c2 = block[2]
                position++
                block[3] = blocks[position].toChar()
                val c3 = block[3]
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                BlockDecoderState.reorderKeys(workingKeys)
                decoderBranch = (decoderSeed + 11) % 128
                // Each round xors left with that round's key, computes the mixed value from
                // roundFunction and swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor workingKeys[round]
                    val mixed = SecurityCheck.feistelMix(state, BlockDecoderState.roundFunction(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // The final two xors use keys 16 and 17, so the key array needs at least 18
                // entries, and they swap left and right back.
                val newRight = left xor workingKeys[16]
                state.right = newRight
                val newLeft = right xor workingKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockDecoderState.reorderKeys(workingKeys)
                // state.index points at the first int of the pair, so the pair at index 2 writes
                // chars 4 to 7.
                val at = state.index
                output[at * 2] = block[0]
                output[at * 2 + 1] = block[1]
                output[at * 2 + 2] = block[2]
                output[at * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.Companion.advanceBlock(state, state)
            }
            // Only the first length chars are kept, so any chars beyond length in the last block
            // are dropped.
            result[0] = String(output, 0, length)
        }

        @JvmStatic
        fun initRoundKeys() {
            // The companion init calls this before decoding IDENTIFIER, so roundKeys is set before
            // any decode reads it.
            roundKeys = intArrayOf()
        }
    }
}
