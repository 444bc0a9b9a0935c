/*
 * Reports the SSID of the current Wi-Fi connection as a device parameter result, and decodes
 * IDENTIFIER when the class loads. getDeviceParameterResult checks the Wi-Fi state permission,
 * then reads the base class's wifiManager and its connectionInfo. A missing permission gives
 * MISSING_PERMISSION, and a null on the way gives NULL_OR_BLANK. The companion's init block runs
 * doOperation to set encodedInts, which decrypt unmasks into 18 keys: 16 round keys and two final
 * keys for a Feistel-style block decoder.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.graphics.Color

import atd.decoding.BlockCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

internal class Ssid(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The permission is checked before any WifiManager access.
        if (!isWifiStatePermissionGranted) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }

        // A local copy lets the compiler treat the property as non-null below.
        val wifiManager = wifiManager
        if (wifiManager != null) {
            callParity = (callRound + 51) % 128
            val connectionInfo = wifiManager.connectionInfo
            if (connectionInfo != null) {
                val i = callParity + 89
                callRound = i % 128
                if (i % 2 == 0) {
                    connectionInfo.ssid
                    throw NullPointerException()
                }
                val ssid = connectionInfo.ssid
                if (ssid != null) {
                    // The SSID is passed on as the platform reports it, with no trimming or
                    // unquoting.
                    return DeviceParameterResult.Success.StringValue(ssid)
                }
            }
        }
        // Reached when the manager, the connection info or the SSID is null.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val i = callRound + 61
        callParity = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {
        private var decodeParity = 0
        private var decodeRound = 1
        /**
         * Stays null until doOperation runs, and decrypt needs it set.
         */
        private var encodedInts: IntArray? = null
        private var callParity = 0
        private var callRound = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // Must run before decrypt, whose keys!! fails while encodedInts is null.
            doOperation()
            // Two ints form one 64-bit block, which decodes to four chars.
            val encoded = intArrayOf(-263531294, 791106216)
            // Color.alpha(0) is 0, so length is 4.
            val length = 4 - Color.alpha(0)
            val out = arrayOfNulls<Any>(1)
            decrypt(encoded, length, out)
            IDENTIFIER = (out[0] as String).intern()
            callRound = (callParity + 15) % 128
        }

        @JvmStatic
        fun doOperation() {
            encodedInts = intArrayOf(
                -1617677106, -1204314966, -144530034, -171943858, -480246329,
                1170865367, 1192713882, -538456870, 182096006,
                528928598, -586829669, 1617609366, -960839228,
                -1671209124, -1048497068, -1024617415, -1486152466,
                -994012173
            )
        }

        // Decodes an obfuscated string into out[0] using a 16-round Feistel network.
        private fun decrypt(encoded: IntArray, length: Int, out: Array<Any?>) {
            val getSign = BlockCipherState()
            val cArray = CharArray(4)
            // Each int yields two 16-bit chars, so the buffer holds twice as many chars as there
            // are ints.
            val sbrData = CharArray(encoded.size * 2)
            var keys = encodedInts
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    unmasked[i] = Device.Companion.unmaskInt(keys[i])
                }
                decodeRound = (decodeParity + 65) % 128
                keys = unmasked
            }
            // With the 18 entries set in doOperation, keyCount is 18.
            val keyCount = keys!!.size
            val verifyResultValue = IntArray(keyCount)
            var roundKeys = encodedInts
            if (roundKeys != null) {
                val size = roundKeys.size
                val unmasked = IntArray(size)
                var i = 0
                while (i < size) {
                    val flow = decodeRound + 5
                    decodeParity = flow % 128
                    if (flow % 2 != 0) {
                        unmasked[i] = Device.Companion.unmaskInt(roundKeys[i])
                        i--
                        continue
                    }
                    unmasked[i] = Device.Companion.unmaskInt(roundKeys[i])
                    i++
                }
                roundKeys = unmasked
            }
            // verifyResultValue is the working key array used by the rounds and the final step.
            System.arraycopy(roundKeys, 0, verifyResultValue, 0, keyCount)
            getSign.blockIndex = 0
            while (true) {
                var blockIndex = getSign.blockIndex
                if (blockIndex >= encoded.size) {
                    break
                }
                // A block takes this int and the next one, splits each into high and low 16-bit
                // halves, then rejoins them as left and right.
                val word = encoded[blockIndex]
                cArray[0] = (word shr 16).toChar()
                val firstChunk = cArray[0]
                cArray[1] = word.toChar()
                val secChunk = cArray[1]
                cArray[2] = (encoded[blockIndex + 1] shr 16).toChar()
                val thirdChunk = cArray[2]
                // Only the local copy is incremented here; the loop position in getSign is moved
                // by advanceIndex at the end of the block.
                blockIndex++
                cArray[3] = encoded[blockIndex].toChar()
                val lastChunk = cArray[3]
                getSign.left = (firstChunk.code shl 16) + secChunk.code
                getSign.right = (thirdChunk.code shl 16) + lastChunk.code
                BlockCipherState.prepareKeySchedule(verifyResultValue)
                // Each of the 16 rounds XORs left with its round key, mixes it through the round
                // function, then swaps the halves.
                for (round in 0 until 16) {
                    getSign.left = getSign.left xor verifyResultValue[round]
                    val mixed = SecurityCheck.mixRound(getSign, BlockCipherState.roundFunction(getSign.left), getSign, getSign)
                    getSign.left = getSign.right
                    getSign.right = mixed
                }
                val left = getSign.left
                val right = getSign.right
                // After the rounds, the halves swap back and are XORed with keys 16 and 17.
                val newRight = left xor verifyResultValue[16]
                getSign.right = newRight
                val newLeft = right xor verifyResultValue[17]
                getSign.left = newLeft
                // ushr splits each half without sign extension into two chars.
                cArray[0] = (newLeft ushr 16).toChar()
                cArray[1] = newLeft.toChar()
                cArray[2] = (newRight ushr 16).toChar()
                cArray[3] = newRight.toChar()
                BlockCipherState.prepareKeySchedule(verifyResultValue)
                val currentBlock = getSign.blockIndex
                // Block b fills chars 2b to 2b+3; the two-int input gives one block that fills all
                // four.
                sbrData[currentBlock * 2] = cArray[0]
                sbrData[currentBlock * 2 + 1] = cArray[1]
                sbrData[currentBlock * 2 + 2] = cArray[2]
                sbrData[currentBlock * 2 + 3] = cArray[3]
                BluetoothDiscoverabilityTimeout.Companion.advanceIndex(getSign, getSign)
            }
            // Only the first length chars become the string, so for the input above the whole
            // four-char buffer is used.
            val decoded = String(sbrData, 0, length)
            decodeRound = (decodeParity + 13) % 128
            out[0] = decoded
        }
    }
}
