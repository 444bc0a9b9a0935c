/*
 * Reports one global device setting as a boolean device parameter. getDeviceParameterResult builds
 * a setting name with decode, looks it up in the injected Settings and returns either a boolean
 * success or a NULL_OR_BLANK failure. The companion init calls initKeys before it decodes
 * IDENTIFIER, because decode reads keys. decode packs pairs of 32-bit words into 64-bit blocks,
 * runs each block through Feistel rounds keyed by the decoded key words, and unpacks the result
 * into chars. The companion counters are shared by every instance and are rewritten on each call,
 * modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.text.TextUtils

import atd.cipher.BlockCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

/**
 * Creates a new instance of [DataRoaming].
 */
internal class DataRoaming internal constructor(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    /**
     * The setting is read again on every call, so the result follows the current value rather than
     * a cached one.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val settingName = decode(intArrayOf(), 11 - TextUtils.indexOf("", '0', 0)).intern()
        // The safe call skips conversion when the lookup gives null. A missing setting and a value
        // that toBooleanOrNull rejects both end in the failure below.
        val booleanValue = settings[settingName]?.toBooleanOrNull()
        if (booleanValue != null) {
            // Every path advances the shared counters modulo 128, which keeps them within 0..127.
            val counter = flowSeed + 21
            flowCounter = counter % 128
            if (counter % 2 != 0) {
                DeviceParameterResult.Success.BooleanValue(booleanValue)
                throw NullPointerException()
            }
            return DeviceParameterResult.Success.BooleanValue(booleanValue)
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val counter = flowCounter + 111
        flowSeed = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {

        // Counters of the obfuscated control flow
        private var decodeFlow = 0
        private var decodeFlowSeed = 1
        private var flowSeed = 1
        private var flowCounter = 0

        /**
         * Assigned by initKeys. decode maps each entry through Device.decodeKeyWord and reads
         * round keys 0 to 17, so it expects at least 18 entries.
         */
        private var keys: IntArray? = null

        /**
         * Assigned once in the companion init, after initKeys, and exposed to Java as a static
         * field.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys must come first, because decode dereferences keys with !! and would fail while
         * they are still null.
         */
        init {
            initKeys()
            IDENTIFIER = decode(intArrayOf(39066699, 928227625), TextUtils.lastIndexOf("", '0') + 5).intern()
            val counter = flowSeed + 97
            flowCounter = counter % 128
            if (counter % 2 != 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val unreachable = 17 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            keys = intArrayOf()
        }

        // Decodes an obfuscated string constant with a 16 round block cipher.
        private fun decode(data: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            val result = CharArray(data.size * 2)
            // The keys are decoded twice. This first copy only supplies keyCount, and the second
            // copy below is the one placed into roundKeys.
            var decodedKeys = keys
            if (decodedKeys != null) {
                val keyCount = decodedKeys.size
                val decoded = IntArray(keyCount)
                for (i in 0 until keyCount) {
                    decoded[i] = Device.Companion.decodeKeyWord(decodedKeys[i])
                }
                decodedKeys = decoded
            }
            val keyCount = decodedKeys!!.size
            val roundKeys = IntArray(keyCount)
            var sourceKeys = keys
            if (sourceKeys != null) {
                val sourceCount = sourceKeys.size
                val decoded = IntArray(sourceCount)
                for (i in 0 until sourceCount) {
                    decodeFlowSeed = (decodeFlow + 85) % 128
                    decoded[i] = Device.Companion.decodeKeyWord(sourceKeys[i])
                }
                decodeFlowSeed = (decodeFlow + 123) % 128
                sourceKeys = decoded
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            state.index = 0
            // The loop depends on advanceBlock moving state.index forward. Output for a block goes
            // to result[position * 2] through result[position * 2 + 3].
            while (state.index < data.size) {
                val index = state.index
                val first = data[index]
                // Splits each word into its high and low 16-bit halves. For example, 0x00410042
                // gives 'A' and then 'B'. Rejoining them below restores the original word, because
                // toChar keeps the low 16 bits.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.mixKeys(roundKeys)
                decodeFlowSeed = (decodeFlow + 53) % 128
                for (round in 0 until 16) {
                    decodeFlowSeed = (decodeFlow + 53) % 128
                    // Each round XORs left with that round's key, mixes it through roundFunction
                    // and feistelStep, then swaps the halves: the old right becomes left and the
                    // mixed value becomes right.
                    state.left = state.left xor roundKeys[round]
                    val mixed = SecurityCheck.feistelStep(state, BlockCipherState.roundFunction(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                }
                val left = state.left
                val right = state.right
                // Undoes the last swap and applies keys 16 and 17 to the outgoing halves before
                // they are split back into chars.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.mixKeys(roundKeys)
                val position = state.index
                result[position * 2] = block[0]
                result[position * 2 + 1] = block[1]
                result[position * 2 + 2] = block[2]
                result[position * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.Companion.advanceBlock(state, state)
            }
            // Stops at length, so any trailing chars from the last block are dropped.
            return String(result, 0, length)
        }
    }
}
