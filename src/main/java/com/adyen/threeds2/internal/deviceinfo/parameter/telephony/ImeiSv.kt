/*
 * Reports the device software version from TelephonyManager as a string device parameter, but only
 * when read-phone-state permission is granted. getDeviceParameterResult checks the permission
 * first, then reads the value through the private DefaultConstructorMarker helper. A null manager
 * or a null value gives a NULL_OR_BLANK failure. The companion builds IDENTIFIER once at class
 * load: initKeyTable fills keyTable, then decodeString runs a sixteen-round block decode over two
 * input ints and keeps a fixed-length prefix. The companion's counters are static, so they carry
 * across calls and instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import android.view.KeyEvent

import atd.decoding.BlockCipherState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.security.SecurityCheck

/**
 * Internal model for Device Info Parameter.
 */
internal class ImeiSv(
    application: Application,
    checker: PermissionChecker = DefaultPermissionChecker(application)
) : TelephonyDeviceParameter(
    application = application,
    permissionChecker = checker
) {
    /**
     * The permission test comes before any telephony call, and a missing permission is reported as
     * MISSING_PERMISSION rather than NULL_OR_BLANK.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        stateIndex = (displayState + 73) % 128
        if (!isReadPhoneStatePermissionGranted()) {
            val failureReason = DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            val result = DeviceParameterResult.Failure(failureReason)
            stateIndex = (displayState + 23) % 128
            return result
        }
        // telephonyManager comes from TelephonyDeviceParameter and may be null; both a null
        // manager and a null software version fall through to the final NULL_OR_BLANK failure.
        val phoneManager = telephonyManager
        if (phoneManager != null) {
            val imeiValue = DefaultConstructorMarker(phoneManager)
            if (imeiValue != null) {
                val successResult = DeviceParameterResult.Success.StringValue(
                    value = imeiValue
                )
                return successResult
            }
        }
        return DeviceParameterResult.Failure(
            reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
    }

    companion object {
        // Flow counters; they only steer the branches below.
        private var previousState: Int = 0
        private var currentState: Int = 1
        /**
         * Stays null until initKeyTable runs; decodeString dereferences the unmasked copy with !!,
         * so decoding before initialisation throws.
         */
        private var keyTable: IntArray? = null
        private var stateIndex: Int = 0
        private var displayState: Int = 1

        /**
         * Parameter identifier, decoded when the class is loaded.
         */
        @JvmField
        val IDENTIFIER: String = run {
            // Must run before decodeString, which needs keyTable to be set.
            initKeyTable()
            val output = arrayOfNulls<Any>(1)
            // Two input ints form one four-char block, so outputChars has four chars and the
            // requested length must not exceed 4.
            decodeString(
                intArrayOf(660088684, 1940302142),
                4 - KeyEvent.keyCodeFromString(""),
                output
            )
            (output[0] as String).intern()
        }.also { displayState = (stateIndex + 7).rem(other = 128) }

        // Placeholder key words for decoding the identifier
        @JvmStatic
        fun initKeyTable() {
            // Eighteen words: roundKeys[0..15] feed the sixteen rounds and roundKeys[16] and [17]
            // whiten the two output halves.
            keyTable = intArrayOf(
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )
        }

        /**
         * The lint warning is suppressed because the only caller, getDeviceParameterResult, checks
         * the permission before calling this helper.
         */
        @SuppressLint("MissingPermission")
        private fun DefaultConstructorMarker(instance: TelephonyManager): String? {
            stateIndex = (displayState + 41) % 128
            // May return null; the caller maps null to NULL_OR_BLANK.
            val imeiValue = instance.getDeviceSoftwareVersion()
            val tempIndex = displayState + 15
            stateIndex = tempIndex % 128
            if (tempIndex % 2 != 0) {
                74 / 0
            }
            return imeiValue
        }

        /**
         * Decodes [input] with a 16-round block cipher keyed by [keyTable] and stores
         * the first [length] characters in [output].
         */
        private fun decodeString(
            input: IntArray,
            length: Int,
            output: Array<Any?>
        ) {
            val cipherState = BlockCipherState()
            val block = CharArray(4)
            val outputChars = CharArray(input.size * 2)
            // Each word is unmasked into a fresh array through Device.unmaskKeyWord, so keyTable
            // itself is never changed. An odd currentState + 95 makes the loop start at 1, leaving
            // word 0 as zero in the copy.
            var keys = keyTable
            if (keys != null) {
                val step = currentState + 95
                previousState = step % 128
                val size = keys.size
                val unmaskedKeys = IntArray(size)
                var index = if (step % 2 != 0) 1 else 0
                while (index < size) {
                    unmaskedKeys[index] = Device.unmaskKeyWord(keys[index])
                    index++
                    currentState = (previousState + 71) % 128
                }
                keys = unmaskedKeys
            }
            // Only this count is taken from the first unmasked copy.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            // roundKeys is filled from a second, separately unmasked copy, with its own
            // parity-chosen start index.
            var sourceKeys = keyTable
            if (sourceKeys != null) {
                val step = currentState + 65
                previousState = step % 128
                val size = sourceKeys.size
                val unmaskedKeys = IntArray(size)
                var index = if (step % 2 != 0) 1 else 0
                while (index < size) {
                    unmaskedKeys[index] = Device.unmaskKeyWord(sourceKeys[index])
                    index++
                }
                sourceKeys = unmaskedKeys
            }
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
            cipherState.blockIndex = 0
            // Each pass splits two input ints into four 16-bit chars. The input length must be
            // even, or input[index + 1] goes out of bounds. The loop relies on nextBlock to
            // advance blockIndex, and the output offset outIndex * 2 matches a step of two ints
            // per block.
            while (true) {
                val index = cipherState.blockIndex
                if (index >= input.size) {
                    break
                }
                val word = input[index]
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (input[index + 1] shr 16).toChar()
                block[3] = input[index + 1].toChar()
                // Rebuilds each int from its char halves; for example, 0x00010002 splits into
                // chars 0x0001 and 0x0002 and recombines to the same value.
                cipherState.left = (block[0].code shl 16) + block[1].code
                cipherState.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.reorderKeys(roundKeys)
                // Each round XORs left with its round key, mixes it through roundFunction and
                // swaps the halves, so the mixed value becomes the new right.
                for (round in 0 until 16) {
                    cipherState.left = cipherState.left xor roundKeys[round]
                    val mixed = SecurityCheck.mixRound(
                        cipherState,
                        BlockCipherState.roundFunction(cipherState.left),
                        cipherState,
                        cipherState
                    )
                    cipherState.left = cipherState.right
                    cipherState.right = mixed
                }
                val left = cipherState.left
                val right = cipherState.right
                // After the last round the halves swap back and take the two whitening keys.
                val newRight = left xor roundKeys[16]
                cipherState.right = newRight
                val newLeft = right xor roundKeys[17]
                cipherState.left = newLeft
                // ushr avoids sign extension of the high half; toChar keeps only the low 16 bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipherState.reorderKeys(roundKeys)
                val outIndex = cipherState.blockIndex
                outputChars[outIndex * 2] = block[0]
                outputChars[outIndex * 2 + 1] = block[1]
                outputChars[outIndex * 2 + 2] = block[2]
                outputChars[outIndex * 2 + 3] = block[3]
                BluetoothDiscoverabilityTimeout.nextBlock(cipherState, cipherState)
            }
            // Keeps only the first length chars and drops the rest of the last block.
            output[0] = String(outputChars, 0, length)
        }
    }

}
