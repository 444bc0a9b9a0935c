/*
 * Reports a global Android setting as a string device parameter. A setting name is decoded from a
 * char table held in the companion and looked up through the injected Settings (GlobalSettings by
 * default). A non-null value becomes a StringValue success; otherwise the result is a
 * NULL_OR_BLANK failure. Decoding runs in two passes: SecureSettings.decodeElement turns each
 * table char into a Long, then each Long is narrowed to a Char. The init block calls initKeys
 * before decrypt because encryptedChars is lateinit, and reading it first would throw
 * UninitializedPropertyAccessException.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import atd.cipher.IndexCursor
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings

class NetworkPreference(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val settings = this.settings
        val offset = -1 - TextUtils.indexOf("", '0', 0)
        // combineMeasuredStates ORs its two states, so 0 | 0 leaves length at 18.
        val length = View.combineMeasuredStates(0, 0) + 18
        val seed = KeyEvent.normalizeMetaState(0).toChar()
        val out = arrayOfNulls<Any>(1)
        decrypt(offset, length, seed, out)
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            // After init, flowCounter is 59, so branch is 120 and parity is 0, which skips the
            // throw and returns the success.
            val branch = flowCounter + 61
            flowToggle = branch % 128
            val parity = branch % 2
            val result: DeviceParameterResult = DeviceParameterResult.Success.StringValue(value)
            if (parity != 0) {
                throw NullPointerException()
            }
            flowToggle = (flowCounter + 69) % 128
            return result
        }
        val failure = DeviceParameterResult.Failure(reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        flowToggle = (flowCounter + 9) % 128
        return failure
    }

    companion object {
        private var decryptCounter = 0
        private var decryptToggle = 1
        private var key = 0L
        private lateinit var encryptedChars: CharArray
        private var flowToggle = 0
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowCounter = 1
            initKeys()
            val offset = 17 - TextUtils.lastIndexOf("", '0')
            val length = KeyEvent.keyCodeFromString("") + 4
            val seed = (-16776664 - Color.rgb(0, 0, 0)).toChar()
            val out = arrayOfNulls<Any>(1)
            decrypt(offset, length, seed, out)
            IDENTIFIER = (out[0] as String).intern()
            val exit = flowToggle + 59
            // flowToggle is still 0, so exit is 59, which is odd, the division by zero is skipped
            // and flowCounter keeps 59.
            flowCounter = exit % 128
            if (exit % 2 == 0) {
                val unused = 93 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            key = 3627815637037311358L
            encryptedChars = charArrayOf()
        }

        // Decodes `length` chars starting at `offset` of the protected table and stores the string in out[0].
        private fun decrypt(offset: Int, length: Int, seed: Char, out: Array<Any?>) {
            val cursor = IndexCursor()
            val decoded = LongArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                decryptToggle = (decryptCounter + 47) % 128
                // Each element depends on its table char, its output position, key and seed, so
                // the same table char decodes differently at different positions. offset + length
                // must stay within encryptedChars.
                decoded[index] = SecureSettings.decodeElement(
                    ChallengeResult.Error.charValue(encryptedChars[offset + index]),
                    cursor.index,
                    key,
                    seed
                )
                // advanceIndex is what moves cursor.index, and both loops rely on it to reach
                // length.
                GetAvailableLocales.Companion.advanceIndex(cursor, cursor)
                decryptCounter = (decryptToggle + 31) % 128
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                decryptCounter = (decryptToggle + 99) % 128
                // Only the low 16 bits of each decoded Long survive toInt().toChar().
                chars[index] = decoded[index].toInt().toChar()
                GetAvailableLocales.Companion.advanceIndex(cursor, cursor)
            }
            out[0] = String(chars)
        }
    }
}
