/*
 * Reports one global Android setting as a string device parameter. The companion decodes a
 * protected setting name once into IDENTIFIER. getDeviceParameterResult decodes a name again,
 * looks it up through the injected Settings (GlobalSettings by default) and wraps a non-null value
 * as a StringValue success; otherwise it returns a NULL_OR_BLANK failure. The companion counters
 * are shared by all instances, and their parity picks one of two equivalent lookup branches and
 * decides whether a NullPointerException is thrown. The init block calls initKeys before decrypt
 * because decrypt reads key0 to key3.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import atd.cipher.BlockCursor
import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.teaDecryptStep
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings

class HttpProxy(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // After init, flowCounter is 87 and this method never changes it, so branch is 98, which
        // is even, and the else branch runs.
        val branch = flowCounter + 11
        flowToggle = branch % 128
        if (branch % 2 != 0) {
            val settings = this.settings
            val length = 87 / TextUtils.indexOf("", '\\', 0, 0)
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                return DeviceParameterResult.Success.StringValue(value)
            }
        } else {
            val settings = this.settings
            val length = 9 - TextUtils.indexOf("", '0', 0, 0)
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            // A null from settings.get falls through to the failure below the if.
            val value = settings.get((out[0] as String).intern())
            if (value != null) {
                return DeviceParameterResult.Success.StringValue(value)
            }
        }
        val failure = DeviceParameterResult.Failure(reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        // With flowCounter at 87, exit is 120, which is even, so the failure is returned without
        // the throw.
        val exit = flowCounter + 33
        flowToggle = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {
        private var decryptCounter = 0
        private var decryptToggle = 1
        private var flowToggle = 0
        private var key1 = '\u0000'
        private var key0 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowCounter = 1
            initKeys()
            val threadTime = SystemClock.currentThreadTimeMillis()
            // currentThreadTimeMillis is never negative, so the sign term is 1 and length is 4.
            val length = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 3
            val out = arrayOfNulls<Any>(1)
            decrypt("", length, out)
            IDENTIFIER = (out[0] as String).intern()
            // flowToggle is still 0 here because decrypt writes only decryptToggle, so flowCounter
            // becomes 87.
            flowCounter = (flowToggle + 87) % 128
        }

        @JvmStatic
        fun initKeys() {
            key0 = '\u859b'
            key1 = '\u9d8b'
            key2 = '\u5cd5'
            key3 = '\ue709'
        }

        // Decodes the protected string in two-char blocks (16 rounds each) and stores the first `length` chars in out[0].
        private fun decrypt(encrypted: String?, length: Int, out: Array<Any?>) {
            // decryptCounter is never written in this class, so entry stays 15, which is odd, and
            // the throw is skipped.
            val entry = decryptCounter + 15
            decryptToggle = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encrypted?.toCharArray()
            val cursor = BlockCursor()
            // Input is read two chars at a time, so its length must be even; an odd length reads
            // past the end at index + 1.
            val result = CharArray(chars!!.size)
            cursor.position = 0
            val block = CharArray(2)
            while (true) {
                var index = cursor.position
                if (index >= chars.size) {
                    break
                }
                val counterSnapshot = decryptCounter
                block[0] = chars[index]
                index++
                block[1] = chars[index]
                decryptToggle = (counterSnapshot + 33) % 128
                var sum = 58224
                // Each round first rewrites block[1] from block[0], then block[0] from the new
                // block[1], so that order matters. sum starts at 58224 and drops by 40503 per
                // round.
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // key0 and key3 are XORed with a 64-bit mask and cut to 16 bits by
                    // toInt().toChar(); key1 and key2 are passed unchanged.
                    val newRight = teaDecryptStep(
                        right,
                        (left.code + sum) xor ((left.code shl 4) +
                            (key0.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        left.code ushr 5,
                        key1
                    )
                    block[1] = newRight
                    block[0] = teaDecryptStep(
                        block[0],
                        (newRight.code + sum) xor ((newRight.code shl 4) +
                            (key3.code.toLong() xor 0xb00f853800c2debbUL.toLong()).toInt().toChar().code),
                        newRight.code ushr 5,
                        key2
                    )
                    sum -= 40503
                }
                val position = cursor.position
                result[position] = block[0]
                result[position + 1] = block[1]
                // Only Response.advanceBlock moves cursor.position, so the loop depends on it to
                // end.
                Response.advanceBlock(cursor, cursor)
            }
            // Only the first length chars are kept, and length must not exceed the decoded size or
            // the String constructor throws.
            out[0] = String(result, 0, length)
        }
    }
}
