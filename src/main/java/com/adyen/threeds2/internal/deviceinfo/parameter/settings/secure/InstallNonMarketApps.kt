/*
 * Reports whether package installs are allowed. Below API 26 it reads a secure setting as a
 * boolean; from API 26 on it checks a permission and then asks
 * packageManager.canRequestPackageInstalls(). The setting key, the permission name and IDENTIFIER
 * all come from the private decode routine, which needs initDecoder to have filled cipherKeys
 * first, as the init block does. decode treats each pair of ints as one block of two 32-bit
 * halves, runs 16 keyed rounds through BlockCipher and SecurityCheck.mixRound, and writes four
 * chars per block. The step and state counters are shared companion state.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.os.Build
import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.decoding.BlockCipher

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.SecurityCheck
import com.microsoft.clarity.K2.a

/**
 * Each collaborator has a default built from application, so normal use needs only application,
 * while any of the three can be replaced.
 */
class InstallNonMarketApps(
    application: Application,
    private val packageManager: PackageManager = DefaultPackageManager(application),
    private val settings: Settings = SecureSettings(application),
    private val permissionChecker: PermissionChecker = PermissionRequestedChecker(application),
) : DeviceParameter() {

    @Suppress("KotlinConstantConditions")
    override fun getDeviceParameterResult(): DeviceParameterResult {
        if (Build.VERSION.SDK_INT < 26) {
            val out = arrayOfNulls<Any>(1)
            // The second argument is how many decoded chars to keep; getLongPressTimeout() shifted
            // right by 16 is 0 for any timeout under 65536 ms, which leaves 23.
            decode(intArrayOf(), 23 - (ViewConfiguration.getLongPressTimeout() shr 16), out)
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                // A value that does not parse as a boolean falls through to the same NULL_OR_BLANK
                // failure as a missing one.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    val result = a.p(flag)
                    val step = resultStep + 15
                    resultState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    return result
                }
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            resultStep = (resultState + 55) % 128
            return failure
        }
        val out = arrayOfNulls<Any>(1)
        // Here the kept length is 42 minus the low byte of the modifier meta-state mask.
        decode(intArrayOf(), 42 - KeyEvent.getModifierMetaStateMask().toByte(), out)
        // packageManager is asked only when the permission check passes; otherwise the result is
        // MISSING_PERMISSION and it is never called.
        if (permissionChecker.checkPermission((out[0] as String).intern())) {
            resultState = (resultStep + 103) % 128
            return DeviceParameterResult.Success.BooleanValue(packageManager.canRequestPackageInstalls())
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        resultState = (resultStep + 33) % 128
        return failure
    }

    companion object {
        @JvmField
        val IDENTIFIER: String

        private var cipherStep = 0
        private var cipherState = 1
        private var resultStep = 0
        /**
         * Kept masked: decode runs each entry through Device.Companion.unmaskInt into a fresh
         * array. The rounds index entries 0 to 17, so at least 18 keys are needed.
         */
        private var cipherKeys: IntArray? = null
        private var resultState = 0

        init {
            resultState = 1
            initDecoder()
            val codes = intArrayOf(-1911275941, 1961822472)
            val out = arrayOfNulls<Any>(1)
            // One block of two ints yields four chars; getWindowTouchSlop() shifted right by 8 is
            // 0 for slops under 256, so all four are kept.
            decode(codes, (ViewConfiguration.getWindowTouchSlop() shr 8) + 4, out)
            IDENTIFIER = (out[0] as String).intern()
            val step = resultStep + 57
            resultState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Sets up the round keys used by decode.
        @JvmStatic
        fun initDecoder() {
            cipherKeys = intArrayOf()
        }

        // Decodes an obfuscated string block by block into out[0], keeping the first length chars.
        private fun decode(codes: IntArray, length: Int, out: Array<Any?>) {
            val block = BlockCipher()
            val chunk = CharArray(4)
            // Each int becomes two 16-bit chars, so n codes fill 2n chars.
            val result = CharArray(codes.size * 2)
            val staticKeys = cipherKeys
            var keys = staticKeys
            if (staticKeys != null) {
                val tick = cipherState + 39
                cipherStep = tick % 128
                val size: Int
                val unmasked: IntArray
                var index: Int
                if (tick % 2 != 0) {
                    size = staticKeys.size
                    unmasked = IntArray(size)
                    index = 1
                } else {
                    size = staticKeys.size
                    unmasked = IntArray(size)
                    index = 0
                }
                while (index < size) {
                    val step = cipherStep + 71
                    cipherState = step % 128
                    if (step % 2 == 0) {
                        unmasked[index] = Device.Companion.unmaskInt(staticKeys[index])
                        continue
                    }
                    unmasked[index] = Device.Companion.unmaskInt(staticKeys[index])
                    index++
                }
                keys = unmasked
            }
            // keys only supplies the count here; the round key values come from the second
            // unmasked copy below.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            val sourceKeys = cipherKeys
            var copiedKeys = sourceKeys
            if (sourceKeys != null) {
                val sourceCount = sourceKeys.size
                val unmasked = IntArray(sourceCount)
                for (index in 0 until sourceCount) {
                    cipherStep = (cipherState + 33) % 128
                    unmasked[index] = Device.Companion.unmaskInt(sourceKeys[index])
                }
                cipherState = (cipherStep + 47) % 128
                copiedKeys = unmasked
            }
            // roundKeys is a new array on each call, so the rounds and the reverseKeys calls act
            // on it and never on cipherKeys.
            System.arraycopy(copiedKeys, 0, roundKeys, 0, keyCount)
            block.position = 0
            while (true) {
                val position = block.position
                if (position >= codes.size) {
                    break
                }
                // Each block reads codes[position] and codes[position + 1], so codes needs an even
                // length.
                val first = codes[position]
                chunk[0] = (first shr 16).toChar()
                chunk[1] = first.toChar()
                chunk[2] = (codes[position + 1] shr 16).toChar()
                chunk[3] = codes[position + 1].toChar()
                // Splitting into 16-bit chars and joining them back leaves left and right equal to
                // the two input ints; for example, 0x12345678 splits into 0x1234 and 0x5678 and
                // rejoins as 0x12345678.
                block.left = (chunk[0].code shl 16) + chunk[1].code
                block.right = (chunk[2].code shl 16) + chunk[3].code
                BlockCipher.reverseKeys(roundKeys)
                cipherState = (cipherStep + 29) % 128
                var round = 0
                // Each of the 16 rounds XORs left with that round's key, passes it through
                // roundFunction and mixRound to get the new right half, and swaps the halves.
                while (round < 16) {
                    val step = cipherStep + 103
                    cipherState = step % 128
                    if (step % 2 == 0) {
                        block.left = block.left xor roundKeys[round]
                        val mixed = SecurityCheck.mixRound(block, BlockCipher.roundFunction(block.left), block, block)
                        block.left = block.right
                        block.right = mixed
                        round += 70
                        continue
                    }
                    block.left = block.left xor roundKeys[round]
                    val mixed = SecurityCheck.mixRound(block, BlockCipher.roundFunction(block.left), block, block)
                    block.left = block.right
                    block.right = mixed
                    round++
                }
                val left = block.left
                val right = block.right
                // After the rounds, the halves are swapped once more while being XORed with keys
                // 16 and 17.
                val newRight = left xor roundKeys[16]
                block.right = newRight
                val newLeft = right xor roundKeys[17]
                block.left = newLeft
                chunk[0] = (newLeft ushr 16).toChar()
                chunk[1] = newLeft.toChar()
                chunk[2] = (newRight ushr 16).toChar()
                chunk[3] = newRight.toChar()
                BlockCipher.reverseKeys(roundKeys)
                val offset = block.position
                // position counts ints, so the block at position p fills result[2p] to result[2p +
                // 3]; at p 2 that is result[4] to result[7].
                result[offset * 2] = chunk[0]
                result[offset * 2 + 1] = chunk[1]
                result[offset * 2 + 2] = chunk[2]
                result[offset * 2 + 3] = chunk[3]
                // The loop ends only once advanceBlock has moved block.position to at least
                // codes.size.
                BluetoothDiscoverabilityTimeout.Companion.advanceBlock(block, block)
            }
            // Chars past length are dropped, and length must not exceed 2 times codes.size.
            out[0] = String(result, 0, length)
        }
    }
}
