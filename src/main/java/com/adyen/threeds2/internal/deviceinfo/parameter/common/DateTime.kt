/*
 * Formats the moment held by a Calendar into a string device parameter, using a pattern and a time
 * zone id that are decoded on every call. The companion sets longKey through initKeys before it
 * decodes IDENTIFIER, because decrypt XORs every char with a value derived from longKey.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.view.View
import android.widget.ExpandableListView
import atd.util.KeyedCursor
import atd.util.KeyedCursorOps
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * [DeviceParameter] implementation for date time.
 */
internal class DateTime @JvmOverloads constructor(
    /**
     * Calendar implementation.
     */
    private val calendar: Calendar = Calendar.getInstance()
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val dateTimeFormat = decrypt("", View.resolveSize(0, 0) + 49957).intern()
        val dateTimeFormatter: DateFormat = SimpleDateFormat(dateTimeFormat, Locale.getDefault())
        val timeZong = decrypt("", 55249 - View.getDefaultSize(0, 0)).intern()
        // TimeZone.getTimeZone falls back to GMT for an unrecognised id rather than failing.
        dateTimeFormatter.timeZone = TimeZone.getTimeZone(timeZong)
        // Calendar.getInstance captures the time at construction and does not advance, so repeated
        // calls on one instance format the same moment.
        val formattedDateTime = dateTimeFormatter.format(calendar.time)
        return DeviceParameterResult.Success.StringValue(formattedDateTime)
    }

    internal companion object {
        private var longKey = 0L

        @JvmField
        val IDENTIFIER: String

        init {
            initKeys()
            IDENTIFIER = decrypt("", 30726 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).intern()
        }

        @JvmStatic
        fun initKeys() {
            longKey = -2265990902616952814L
        }

        // Decodes an obfuscated string literal, one char per cursor step.
        private fun decrypt(data: String, key: Int): String {
            val chars = data.toCharArray()
            val cursor = KeyedCursor()
            cursor.key = key
            val mixed = LongArray(chars.size)
            // The first pass scrambles each char through the cursor and XORs it with the 64-bit
            // key value. The second pass narrows each Long to its low 16 bits, so the upper key
            // bits never reach the output.
            cursor.index = 0
            while (cursor.index < chars.size) {
                val index = cursor.index
                mixed[index] = SecurityCheckerImpl.scrambleChar(chars[index], cursor, cursor).toLong() xor
                    (longKey xor 0x6ccfc9ec45e78241L)
                // Both loops rely on advance to move cursor.index forward. The cursor, passed
                // twice, also carries the key set above.
                KeyedCursorOps.advance(cursor, cursor)
            }
            val output = CharArray(chars.size)
            cursor.index = 0
            while (cursor.index < chars.size) {
                val index = cursor.index
                output[index] = mixed[index].toInt().toChar()
                KeyedCursorOps.advance(cursor, cursor)
            }
            return String(output)
        }
    }
}
