/*
 * Reports a global Android setting as a float device parameter. The companion decodes a setting
 * name through a stateful key stream, the injected Settings (GlobalSettings by default) looks it
 * up, and j.j turns the stored string into a nullable number. A null value or a null number gives
 * a NULL_OR_BLANK failure; otherwise the number becomes a FloatValue success. The companion
 * counters are shared across instances, and their parity picks branches and decides whether an
 * exception is raised. initKeys must run before decrypt, which reads keyChar, keyInt and keyLong
 * for its output mask.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.StreamCursor
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected
import com.microsoft.clarity.zf.j

class TransitionAnimationScale(
    application: Application,
    private val settings: Settings = GlobalSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // flowToggle is 0 after init, so branch is 75, which is odd; the else branch runs and
        // flowCounter becomes 75.
        val branch = flowToggle + 75
        flowCounter = branch % 128
        val value: String?
        if (branch % 2 == 0) {
            val settings = this.settings
            val seed = (59070 % View.getDefaultSize(1, 1)).toChar()
            val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
            val out = arrayOfNulls<Any>(1)
            decrypt("", "", "", seed, packedPositionGroup, out)
            value = settings.get((out[0] as String).intern())
        } else {
            val settings = this.settings
            // getDefaultSize with an unspecified spec returns the given size, here 0, so seed
            // stays 59070.
            val seed = (59070 - View.getDefaultSize(0, 0)).toChar()
            // Packed position 0 yields group 0, so decrypt gets offset 0.
            val packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L)
            val out = arrayOfNulls<Any>(1)
            decrypt("", "", "", seed, packedPositionGroup, out)
            value = settings.get((out[0] as String).intern())
        }
        if (value != null) {
            // With flowCounter at 75, flowToggle becomes 164 % 128 = 36. exit is then 131, which
            // is odd, so the success is returned without the throw.
            flowToggle = (flowCounter + 89) % 128
            val number = j.j(value)
            if (number != null) {
                val result: DeviceParameterResult = DeviceParameterResult.Success.FloatValue(number.toFloat())
                val exit = flowToggle + 95
                flowCounter = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }
        }
        return DeviceParameterResult.Failure(reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decryptCounter = 0
        private var decryptToggle = 1
        private var flowToggle = 0
        private var keyChar = '\u0000'
        private var keyInt = 0
        private var keyLong = 0L
        private var flowCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            flowCounter = 1
            initKeys()
            val seed = (43829 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // Scroll friction is positive, so the sign term is 1 and offset is 0, the same offset
            // used in getDeviceParameterResult.
            val offset = 1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val out = arrayOfNulls<Any>(1)
            decrypt("", "", "", seed, offset, out)
            IDENTIFIER = (out[0] as String).intern()
            val exit = flowToggle + 61
            flowCounter = exit % 128
            if (exit % 2 == 0) {
                val unused = 63 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            keyInt = 1158864893
            keyChar = '\udffd'
            keyLong = -5199346266162132868L
        }

        // Decodes `data` with a key stream derived from the two key strings and stores the result in out[0].
        private fun decrypt(data: String?, keyB: String?, keyA: String?, seed: Char, offset: Int, out: Array<Any?>) {
            // On the first call decryptToggle is 1, so entry and flow are 32, which is even, and
            // the division is skipped. flow then becomes 89, which is odd, so keyA is copied
            // without a division. check is 90, which is even, so keyB is copied without the throw.
            val entry = decryptToggle + 31
            var flow = entry % 128
            decryptCounter = flow
            if (entry % 2 != 0) {
                val unused = 78 / 0
            }
            val keyAChars: CharArray? = if (keyA == null) {
                null
            } else {
                flow += 57
                decryptToggle = flow % 128
                if (flow % 2 == 0) {
                    val chars = keyA.toCharArray()
                    val unused = 22 / 0
                    chars
                } else {
                    keyA.toCharArray()
                }
            }
            val keyBChars: CharArray?
            if (keyB != null) {
                val check = decryptToggle + 1
                decryptCounter = check % 128
                if (check % 2 != 0) {
                    keyB.toCharArray()
                    throw NullPointerException()
                }
                keyBChars = keyB.toCharArray()
            } else {
                keyBChars = null
            }
            val dataChars = data?.toCharArray()
            val cursor = StreamCursor()
            val lengthA = keyAChars!!.size
            // Working copies of both keys are changed in the loop. keyA needs at least 4 chars for
            // the position % 4 reads, and keyB needs at least 3 for the index-2 tweak.
            val keyACopy = CharArray(lengthA)
            val lengthB = keyBChars!!.size
            val keyBCopy = CharArray(lengthB)
            System.arraycopy(keyAChars, 0, keyACopy, 0, lengthA)
            System.arraycopy(keyBChars, 0, keyBCopy, 0, lengthB)
            // seed is folded into the first keyA char and offset into the third keyB char before
            // any output is produced.
            keyACopy[0] = (keyACopy[0].code xor seed.code).toChar()
            keyBCopy[2] = keyBCopy[2] + offset
            val dataLength = dataChars!!.size
            val output = CharArray(dataLength)
            cursor.position = 0
            while (cursor.position < dataLength) {
                decryptToggle = (decryptCounter + 3) % 128
                // Both indices are taken from the cursor before updateStreamValue runs.
                // keyBCopy[primaryIndex] is rewritten before keyACopy[primaryIndex] because
                // combineKeyChars reads the old keyA char.
                val secondaryIndex = ModeRingerStreamsAffected.Companion.secondaryIndex(cursor)
                val primaryIndex = DisplayMetricsDeviceParameter.primaryIndex(cursor)
                DeviceInformation.Companion.updateStreamValue(
                    cursor,
                    keyACopy[cursor.position % 4].code * 32718,
                    keyBCopy[secondaryIndex]
                )
                keyBCopy[primaryIndex] = SDKAlreadyInitializedException.combineKeyChars(
                    keyACopy[primaryIndex].code * 32718,
                    keyBCopy[secondaryIndex]
                )
                // keyA at primaryIndex takes cursor.value after updateStreamValue, so later
                // positions see the changed key, and the same char serves as this position's
                // stream char.
                keyACopy[primaryIndex] = cursor.value
                val streamChar = keyACopy[primaryIndex]
                val position = cursor.position
                // The stream char XOR the data char is XORed with a mask built from keyLong,
                // keyInt and keyChar. Each is first XORed with the same 64-bit constant, with the
                // keyInt term cut to 32 bits and the keyChar term to 16. The final
                // toInt().toChar() keeps the low 16 bits.
                output[position] = ((streamChar.code xor dataChars[position].code).toLong()
                    xor (keyLong xor 0x7d237ddd4512dffdL)
                    xor (keyInt.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong()
                    xor (keyChar.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong()).toInt().toChar()
                // The position advances by one per char, so output has the same length as data.
                cursor.position = position + 1
            }
            out[0] = String(output)
        }
    }
}
