/*
 * Reads one system setting, whose key name is decoded at runtime, and reports it as a positive
 * integer device parameter or as a NULL_OR_BLANK failure. The companion object turns int arrays
 * into strings with a 16-round block routine keyed by a table that initKeyTable sets. The static
 * init must call initKeyTable before its first decode, which produces IDENTIFIER. Counter fields
 * are updated mod 128 as calls run, and their parity picks between branches.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.cipher.DecodeState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.security.SecurityCheck

/**
 * The screen off timeout.
 */
class ScreenOffTimeout(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    /**
     * Decodes the setting key, reads its value through settings, and converts it with
     * toPositiveIntOrNull. A missing value, or one that does not convert, falls through to the
     * NULL_OR_BLANK failure at the end.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        surrogatePhase = (surrogateCounter + 93) % 128
        val encoded = intArrayOf()
        // length is how many decoded chars are kept. The shift drops the low 16 bits of the key
        // repeat timeout, so any timeout below 65536 ms gives 0 and length stays 18.
        val length = 18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val out = arrayOfNulls<Any>(1)
        // decode returns its String through out[0], and the cast on the next line relies on that.
        decode(encoded, length, out)
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            val step = surrogatePhase + 89
            surrogateCounter = step % 128
            var result: DeviceParameterResult.Success.IntValue? = null
            if (step % 2 != 0) {
                value.toPositiveIntOrNull()
                throw NullPointerException()
            }
            // A null here leaves result null, so the failure below is returned.
            val number = value.toPositiveIntOrNull()
            if (number != null) {
                result = DeviceParameterResult.Success.IntValue(number)
                surrogateCounter = (surrogatePhase + 67) % 128
            }
            if (result != null) {
                return result
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {

        /**
         * decodeCounter and decodePhase stay in 0..127 because every update takes % 128.
         */
        private var decodeCounter = 0

        private var decodePhase = 1

        /**
         * Masked key table; it stays null until initKeyTable runs. decode unmasks each entry with
         * Device.unmaskKey before using it.
         */
        private var surrogateTable: IntArray? = null

        private var surrogateCounter = 0

        private var surrogatePhase = 1

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeyTable has to run first, because decode dereferences surrogateTable with !!.
         */
        init {
            initKeyTable()
            val encoded = intArrayOf(61855216, 124226230)
            // For a max key code below 65536 the shift gives 0, so length is 4. Two ints decode to
            // exactly four chars, so the whole buffer is kept.
            val length = 4 - (KeyEvent.getMaxKeyCode() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            IDENTIFIER = (out[0] as String).intern()
            surrogatePhase = (surrogateCounter + 49) % 128
        }

        // Decodes the block-encoded characters in [encoded] and stores the first [length] of them in out[0].
        @JvmStatic
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            // state holds the block index and the two 32-bit halves while the rounds run.
            val state = DecodeState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            // Unmasks into a new array, so surrogateTable itself keeps its masked form.
            var keyTable = surrogateTable
            if (keyTable != null) {
                val size = keyTable.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    decodeCounter = (decodePhase + 35) % 128
                    unmasked[i] = Device.unmaskKey(keyTable[i])
                }
                keyTable = unmasked
            }
            // key gets its own unmasked copy of the table, and keySize from the first copy bounds
            // the arraycopy.
            val keySize = keyTable!!.size
            val key = IntArray(keySize)
            var keyCopy = surrogateTable
            if (keyCopy != null) {
                val phase = (decodePhase + 35) % 128
                decodeCounter = phase
                val copySize = keyCopy.size
                val unmaskedCopy = IntArray(copySize)
                decodePhase = (phase + 63) % 128
                for (i in 0 until copySize) {
                    unmaskedCopy[i] = Device.unmaskKey(keyCopy[i])
                }
                keyCopy = unmaskedCopy
            }
            System.arraycopy(keyCopy!!, 0, key, 0, keySize)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= encoded.size) {
                    break
                }
                // The high and low 16 bits of encoded[index] and encoded[index + 1] give four
                // chars, which are then joined back into the left and right halves. For example,
                // 0x00410042 splits into chars 0x41 and 0x42.
                val word = encoded[index]
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encoded[index + 1] shr 16).toChar()
                index++
                block[3] = encoded[index].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // swapKey is called on key before and after each block's rounds.
                DecodeState.swapKey(key)
                var round = 0
                // Each round XORs left with key[round], passes its toHalf form through mixRound,
                // and shifts the halves so the mixed value becomes the new right.
                while (round < 16) {
                    val step = decodePhase + 81
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        state.left = state.left xor key[round]
                        val mixed = SecurityCheck.mixRound(state, DecodeState.toHalf(state.left), state, state)
                        state.left = state.right
                        state.right = mixed
                        round += 77
                        continue
                    }
                    state.left = state.left xor key[round]
                    val mixed = SecurityCheck.mixRound(state, DecodeState.toHalf(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    round++
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves trade places and are XORed with key[16] and
                // key[17], so key needs at least 18 entries.
                val newRight = left xor key[16]
                state.right = newRight
                val newLeft = right xor key[17]
                state.left = newLeft
                // ushr splits each 32-bit half back into two 16-bit chars without sign extension.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                DecodeState.swapKey(key)
                // The output position is twice state.index, matching two chars per encoded int.
                val offset = state.index
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                // nextBlock moves state.index on, and the loop ends once it reaches encoded.size.
                BluetoothDiscoverabilityTimeout.nextBlock(state, state)
            }
            // Keeps only the first length chars, which drops any padding in the last block.
            val decoded = String(chars, 0, length)
            val step = decodeCounter + 47
            decodePhase = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }

        /**
         * Sets the masked key table that decode reads. It must be called before any decode.
         */
        @JvmStatic
        fun initKeyTable() {
            surrogateTable = intArrayOf()
        }
    }
}
