/*
 * Reads one global setting, whose key is decoded at run time, and turns it into a boolean device
 * parameter. The companion's init block runs initSubkeys before decoding IDENTIFIER, because
 * decode reads the subkeys array that initSubkeys assigns. getDeviceParameterResult fails as
 * unsupported on API 28 and above. On older releases it decodes a key, reads it through the
 * injected Settings, applies toBooleanOrNull and passes the Boolean to a.p.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import atd.cipher.BlockCipher
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck
import com.microsoft.clarity.K2.a

/**
 * settings defaults to a GlobalSettings built from the application, but any Settings can be passed
 * in its place.
 */
internal class WifiNetworksAvailableNotificationOn(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    companion object {

        /**
         * Holds masked key words. decode unmasks each word with Device.unmaskKeyWord on every call
         * and dereferences this array with !!, so it must be assigned first.
         */
        private var subkeys: IntArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initSubkeys()
            // Drawable.resolveOpacity(0, 0) returns 0 because both opacities match, so the length
            // is 4. That is every character the two input ints yield.
            IDENTIFIER = decode(intArrayOf(1311117572, -1901246305), 4 - Drawable.resolveOpacity(0, 0)).intern()
        }

        @JvmStatic
        fun initSubkeys() {
            subkeys = intArrayOf()
        }

        // Decodes an obfuscated string constant with a 16-round block cipher
        private fun decode(data: IntArray, length: Int): String {
            // BlockCipher carries index, left and right, the state shared with
            // SecurityCheck.feistelRound and BluetoothDiscoverabilityTimeout.advanceBlock.
            val block = BlockCipher()
            val chunk = CharArray(4)
            val result = CharArray(data.size * 2)
            var keySizeSource = subkeys
            if (keySizeSource != null) {
                val unmasked = IntArray(keySizeSource.size)
                for (index in unmasked.indices) {
                    unmasked[index] = Device.unmaskKeyWord(keySizeSource[index])
                }
                keySizeSource = unmasked
            }
            // The working key buffer has as many words as subkeys. The rounds read working[0] to
            // working[17], so it needs at least 18.
            val working = IntArray(keySizeSource!!.size)
            var key = subkeys
            if (key != null) {
                val unmasked = IntArray(key.size)
                for (index in unmasked.indices) {
                    unmasked[index] = Device.unmaskKeyWord(key[index])
                }
                key = unmasked
            }
            System.arraycopy(key, 0, working, 0, working.size)
            block.index = 0
            // Each pass takes two ints, splits each into its high and low 16 bits, and writes four
            // chars at position * 2.
            while (block.index < data.size) {
                val index = block.index
                val first = data[index]
                chunk[0] = (first shr 16).toChar()
                chunk[1] = first.toChar()
                chunk[2] = (data[index + 1] shr 16).toChar()
                chunk[3] = data[index + 1].toChar()
                block.left = (chunk[0].code shl 16) + chunk[1].code
                block.right = (chunk[2].code shl 16) + chunk[3].code
                // reverseSubkeys is called once before the rounds and once after them for every
                // block.
                BlockCipher.reverseSubkeys(working)
                for (round in 0 until 16) {
                    // Each round xors left with a round key, mixes substitute(left) through
                    // feistelRound, and then swaps the halves.
                    block.left = block.left xor working[round]
                    val mixed = SecurityCheck.feistelRound(block, BlockCipher.substitute(block.left), block, block)
                    block.left = block.right
                    block.right = mixed
                }
                val left = block.left
                val right = block.right
                // The final step xors left with working[16] into right and right with working[17]
                // into left, which swaps the halves back.
                val outRight = left xor working[16]
                block.right = outRight
                val outLeft = right xor working[17]
                block.left = outLeft
                chunk[0] = (outLeft ushr 16).toChar()
                chunk[1] = outLeft.toChar()
                chunk[2] = (outRight ushr 16).toChar()
                chunk[3] = outRight.toChar()
                BlockCipher.reverseSubkeys(working)
                val position = block.index
                result[position * 2] = chunk[0]
                result[position * 2 + 1] = chunk[1]
                result[position * 2 + 2] = chunk[2]
                result[position * 2 + 3] = chunk[3]
                BluetoothDiscoverabilityTimeout.advanceBlock(block, block)
            }
            // result holds data.size * 2 chars, and only the first length of them are returned.
            return String(result, 0, length)
        }
    }

    /**
     * O_MR1 is API 27, so this branch covers API 28 and above.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // Not supported on Android P or higher
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        } else {
            // Color.red(0) is 0, so the decoded key is 39 characters long. A missing value, or one
            // that toBooleanOrNull rejects, gives NULL_OR_BLANK.
            settings.get(decode(intArrayOf(), 39 - Color.red(0)).intern())
                ?.toBooleanOrNull()
                ?.let { a.p(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
}
