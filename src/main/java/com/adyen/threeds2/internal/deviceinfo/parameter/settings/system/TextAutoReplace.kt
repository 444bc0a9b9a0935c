/*
 * Reads a system setting whose name decrypt rebuilds at runtime, parses it as a boolean and passes
 * it to a.p, giving a NULL_OR_BLANK failure when the value is missing or not a boolean. The
 * companion's init calls initKey before building IDENTIFIER, because decrypt asserts key is
 * non-null. decrypt turns each pair of ints into two 32-bit halves, runs sixteen keyed rounds and
 * a final step with two more keys, and writes four chars per pair, cut to the length asked for.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.telephony.cdma.CdmaCellLocation
import android.view.KeyEvent

import atd.cipher.KeyState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.SecurityCheck
import com.microsoft.clarity.K2.a

/**
 * Device parameter to check if automatic text replacement is enabled or not.
 *
 * @param settings The [Settings] to be injected.
 */
class TextAutoReplace(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // convertQuartSecToDecDegrees divides its input by 14400, so 0 gives 0.0.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // The sign test yields 0 for 0.0, so keyLength is 12.
        val keyLength = 12 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val result = settings.get(decrypt(intArrayOf(), keyLength).intern())?.toBooleanOrNull()
            ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        return a.p(result)
    }

    companion object {
        private var key: IntArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initKey()
            // normalizeMetaState(0) returns 0, so the length is 4 and all four chars from the
            // single pair are kept.
            IDENTIFIER = decrypt(intArrayOf(-1733135679, 193669106), 4 - KeyEvent.normalizeMetaState(0)).intern()
        }

        @JvmStatic
        fun initKey() {
            key = intArrayOf()
        }

        // Restores an obfuscated string from its encrypted pairs of 32-bit words using the masked round keys.
        private fun decrypt(data: IntArray, length: Int): String {
            val state = KeyState()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            var keys = key
            if (keys != null) {
                val unmasked = IntArray(keys.size)
                for (i in keys.indices) {
                    unmasked[i] = Device.unmask(keys[i])
                }
                keys = unmasked
            }
            // The size of the unmasked key sets how many entries roundKeys gets; a null key throws
            // here.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var source = key
            if (source != null) {
                val unmasked = IntArray(source.size)
                for (i in source.indices) {
                    unmasked[i] = Device.unmask(source[i])
                }
                source = unmasked
            }
            // The rounds read from this copy, leaving the masked key untouched between calls.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            while (state.index < data.size) {
                val index = state.index
                val word = data[index]
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                // The two 16-bit chars of each int are joined back into one 32-bit half, high part
                // first.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                KeyState.reverse(roundKeys)
                // The rounds use round keys 0 to 15, so the key needs at least 18 entries with
                // keys 16 and 17.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val next = SecurityCheck.combine(state, KeyState.mix(state.left), state, state)
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // The halves are crossed as the last two keys are applied, undoing the swap from
                // round 16.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                KeyState.reverse(roundKeys)
                // Doubling the int index gives the char offset, as each int yields two chars.
                val offset = state.index * 2
                output[offset] = block[0]
                output[offset + 1] = block[1]
                output[offset + 2] = block[2]
                output[offset + 3] = block[3]
                // state.index is moved only through this call, which receives state; the while
                // condition depends on it.
                BluetoothDiscoverabilityTimeout.advanceBlock(state, state)
            }
            return String(output, 0, length)
        }
    }
}
