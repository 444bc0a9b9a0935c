/*
 * Reads one secure setting, whose key is decoded at run time, and turns it into a boolean device
 * parameter. decode relies on the companion's keys and tables, which initDecodeKeys assigns before
 * init decodes IDENTIFIER. Each caller derives five seeds from platform calls and passes them to
 * decode. decode walks a table backwards and builds each character as a delta from the one before.
 * getDeviceParameterResult decodes a second key with its own seeds and reads it through the
 * injected Settings, which defaults to SecureSettings.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.DecodeCursor
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.microsoft.clarity.K2.a

internal class AccessibilityDisplayInversionEnabled(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    companion object {

        /**
         * XOR_KEY unmasks offsetKey, lengthKey and each table entry at the moment they are used.
         */
        private const val XOR_KEY = -0x14efe3fd5fa96d3bL

        /**
         * decode reads shortTable only when byteTable is null.
         */
        private var shortTable: ShortArray? = null
        private var lengthKey = 0
        private var startKey = 0
        private var offsetKey = 0
        private var byteTable: ByteArray? = null

        @JvmField
        val IDENTIFIER: String

        init {
            initDecodeKeys()
            // For any tap timeout below 65536 ms the shift yields 0, so the offset is -351587052.
            val offset = (ViewConfiguration.getTapTimeout() shr 16) - 351587052
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // compareTo(0L) gives 1 for any positive elapsed time, so startSeed is -889944760.
            val startSeed = -889944759 - elapsedRealtime.compareTo(0L)
            // lastIndexOf on an empty string finds nothing and returns -1. That gives lengthSeed
            // -87 and addend 72.
            val lengthSeed = -88 - TextUtils.lastIndexOf("", '0', 0)
            val addend = (TextUtils.lastIndexOf("", '0', 0) + 73).toShort()
            val uptimeMillis = SystemClock.uptimeMillis()
            // For a positive uptime the mask is 18.
            val xorMask = (uptimeMillis.compareTo(0L) + 17).toByte()
            IDENTIFIER = decode(offset, startSeed, lengthSeed, addend, xorMask).intern()
        }

        @JvmStatic
        fun initDecodeKeys() {
            offsetKey = -1264428585
            startKey = -1789007812
            byteTable = byteArrayOf()
            lengthKey = -1604939106
        }

        // Decodes an obfuscated string constant by walking the table backwards from the given offset
        private fun decode(offset: Int, startSeed: Int, lengthSeed: Int, addend: Short, xorMask: Byte): String {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            // The length comes from mixKey applied to the seed and lengthKey.
            var length = InvalidInputException.mixKey(lengthSeed, lengthKey)
            // A length of -1 means the length is stored in the table itself
            val lengthFromTable = length == -1
            if (lengthFromTable) {
                var unmasked = byteTable
                if (unmasked != null) {
                    val copy = ByteArray(unmasked.size)
                    for (index in copy.indices) {
                        copy[index] = HtmlChallengeInput.unmaskByte(unmasked[index])
                    }
                    unmasked = copy
                }
                // When the length is stored in the table, it is the table entry at the mixed
                // offset, unmasked, plus the unmasked lengthKey. The sum is truncated to a byte,
                // or to a short for shortTable.
                length = if (unmasked != null) {
                    ((byteTable!![InvalidInputException.mixKey(offset, offsetKey)].toLong() xor XOR_KEY).toInt().toByte() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![offset + (offsetKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less returns an empty string.
            if (length > 0) {
                // The cursor starts at the last entry of the run and moves one step further when
                // the length came from the table. From there it walks down.
                cursor.position = offset + length - 2 + (offsetKey.toLong() xor XOR_KEY).toInt() + (if (lengthFromTable) 1 else 0)
                (SDKNotInitializedException.beginDecode(cursor, startSeed, startKey, builder) as StringBuilder)
                    .append(cursor.current)
                cursor.previous = cursor.current
                var masked = byteTable
                if (masked != null) {
                    val copy = ByteArray(masked.size)
                    for (index in copy.indices) {
                        copy[index] = (masked[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    masked = copy
                }
                val readBytes = masked != null
                cursor.count = 1
                // Each later character is the previous code plus ((entry + addend), truncated, xor
                // xorMask). For example, with previous 97, entry 5, addend 72 and mask 18, 77 xor
                // 18 is 95, which gives code 192.
                while (cursor.count < length) {
                    if (readBytes) {
                        // The post-decrement reads the current entry and then steps the cursor
                        // backwards.
                        val value = (byteTable!![cursor.position--].toLong() xor XOR_KEY).toInt().toByte()
                        cursor.current = (cursor.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![cursor.position--].toLong() xor XOR_KEY).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            return builder.toString()
        }
    }

    override fun getDeviceParameterResult(): DeviceParameterResult {
            // PointF.length(0, 0) is 0, so the offset is -351587090, a different table region from
            // IDENTIFIER's.
            val pointLength = PointF.length(0.0f, 0.0f)
            val offset = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) - 351587090
            // Long-press timeouts below 65536 ms shift to 0, which gives -889944728.
            val startSeed = -889944728 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val lengthSeed = (ViewConfiguration.getTapTimeout() shr 16) - 52
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            // The addend is 35, 36 or 37, depending on the sign of the packed position.
            val addend = (36 - packedPosition.compareTo(0L)).toShort()
            val xorMask = (-40 - TextUtils.getOffsetBefore("", 0)).toByte()
            // A missing value, or one that toBooleanOrNull rejects, gives NULL_OR_BLANK.
            return settings.get(decode(offset, startSeed, lengthSeed, addend, xorMask).intern())
                ?.toBooleanOrNull()
                ?.let { a.p(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
}
