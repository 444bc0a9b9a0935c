/*
 * Reports the SIM carrier ID as an integer device parameter on Android P and above, and decodes
 * its identifier once at class load. getDeviceParameterResult reads simCarrierId from the
 * inherited telephonyManager. It returns UNSUPPORTED_OR_DEPRECATED below P and NULL_OR_BLANK
 * without a manager. decrypt mixes each keyTable character with its index, cipherKey and a mask,
 * then narrows the results to chars, so initKeyTable must run first. Shared static counters move
 * modulo 128, and their parity picks a branch on several paths.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.text.AndroidCharacter
import android.view.ViewConfiguration

import atd.decoding.CharCipherState

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings

/**
 * A parameter containing the device's SIM carrier ID.
 *
 * @param applicationContext The application context.
 */
internal class SimCarrierId(applicationContext: Application) : TelephonyDeviceParameter(applicationContext) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // TelephonyManager.getSimCarrierId exists only from API level 28, so older devices get
            // a failure without the manager being touched.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val manager = telephonyManager
            if (manager != null) {
                val value = DeviceParameterResult.Success.IntValue(manager.simCarrierId)
                // The value is built before the counter step, whose parity then decides between
                // returning it and reaching the trap below.
                val step = accessCounterMirror + 123
                accessCounter = step % 128
                if (step % 2 != 0) {
                    // Integrity trap: divides by zero.
                    val trap = 87 / 0
                }
                return value
            }
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // On the failure path, an even step throws NullPointerException instead of returning
            // the failure.
            val step = accessCounter + 33
            accessCounterMirror = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return failure
        }

    companion object {
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var accessCounter = 0
        private var keyTable: CharArray? = null
        private var cipherKey = 0L
        private var accessCounterMirror = 1

        /**
         * A string identifier key of the parameter.
         */
        @JvmField
        val IDENTIFIER: String

        init {
            initKeyTable()
            // Both values are platform timeouts shifted right by 16 bits, so any timeout below
            // 65536 contributes 0. That gives an offset of 0 and a length of 4, which spans the
            // whole four-entry keyTable.
            val offset = ViewConfiguration.getJumpTapTimeout() shr 16
            val length = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4
            val mask = (16963 - AndroidCharacter.getMirror('0').code).toChar()
            val result = arrayOfNulls<Any>(1)
            decrypt(offset, length, mask, result)
            IDENTIFIER = (result[0] as String).intern()
            val step = accessCounter + 43
            accessCounterMirror = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Sets the key and the character table used to decode the identifier.
         */
        @JvmStatic
        fun initKeyTable() {
            cipherKey = 3620635554444250680L
            keyTable = CharArray(4)
        }

        /**
         * Decodes [length] characters of the key table starting at [offset] and stores the resulting string in [result].
         */
        private fun decrypt(offset: Int, length: Int, mask: Char, result: Array<Any?>) {
            val state = CharCipherState()
            val mixed = LongArray(length)
            state.index = 0
            // First pass: each table character from offset onward is decoded with
            // ChallengeResult.Error.decodeTableChar and mixed into a Long by
            // SecureSettings.mixChar, while GetAvailableLocales.Companion.nextIndex moves
            // state.index. offset plus length must not go past the four entries of keyTable.
            decodeCounter = (decodeCounterMirror + 59) % 128
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                mixed[index] = SecureSettings.mixChar(
                    ChallengeResult.Error.decodeTableChar(keyTable!![offset + index]),
                    state.index,
                    cipherKey,
                    mask
                )
                GetAvailableLocales.Companion.nextIndex(state, state)
            }
            val decoded = CharArray(length)
            state.index = 0
            decodeCounterMirror = (decodeCounter + 53) % 128
            // Second pass: each Long is cut to its low 16 bits by toInt().toChar(). An even
            // counter step throws NullPointerException right after writing that character.
            while (true) {
                val index = state.index
                if (index >= length) {
                    break
                }
                val step = decodeCounter + 119
                decodeCounterMirror = step % 128
                if (step % 2 == 0) {
                    decoded[index] = mixed[index].toInt().toChar()
                    GetAvailableLocales.Companion.nextIndex(state, state)
                    throw NullPointerException()
                }
                decoded[index] = mixed[index].toInt().toChar()
                GetAvailableLocales.Companion.nextIndex(state, state)
            }
            result[0] = String(decoded)
        }
    }
}
