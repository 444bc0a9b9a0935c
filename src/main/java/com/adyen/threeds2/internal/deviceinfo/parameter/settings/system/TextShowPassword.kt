/*
 * Reads one entry from a Settings source, turns it into a Boolean and reports it as a
 * DeviceParameterResult. A missing entry, or one that is not a Boolean, gives a NULL_OR_BLANK
 * failure. Neither the settings key nor IDENTIFIER appears as a literal: the companion's decode
 * rebuilds each one from encodedChars, decodeKey and a per-call key char, and hands the string
 * back through a one-slot array. Every instance shares the companion counters, which change on
 * each call, and their parity picks which set of decode arguments is used. The init block has to
 * call initCipherData before its first decode, because decode reads encodedChars and decodeKey.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.Cursor
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.microsoft.clarity.K2.a

/**
 * Any Settings implementation can be passed in place of the default SystemSettings built from
 * application.
 */
internal class TextShowPassword(
    application: Application,
    private val settings: Settings = SystemSettings(application),
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // The parity of step picks the branch. From the starting resultStep of 1, step is 72,
        // which is even, so the second set of decode arguments builds the key and resultSeed
        // becomes 72.
        val step = resultStep + 71
        resultSeed = step % 128
        // Returning to lookup skips the success return and falls through to the Failure at the
        // end.
        run lookup@{
            val value: String?
            if (step % 2 != 0) {
                val offset = Color.argb(1, 0, 1, 1)
                val length = 15 ushr TextUtils.lastIndexOf("", '\u0014')
                val key = (ViewConfiguration.getKeyRepeatDelay() shr 92).toChar()
                val out = arrayOfNulls<Any>(1)
                decode(offset, length, key, out)
                value = settings.get((out[0] as String).intern())
                if (value == null) {
                    return@lookup
                }
            } else {
                val offset = Color.argb(0, 0, 0, 0)
                val length = 12 - TextUtils.lastIndexOf("", '0')
                val key = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                val out = arrayOfNulls<Any>(1)
                decode(offset, length, key, out)
                value = settings.get((out[0] as String).intern())
                if (value == null) {
                    return@lookup
                }
            }
            val check = resultSeed + 9
            resultStep = check % 128
            if (check % 2 == 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            // A value that toBooleanOrNull cannot read leaves flag null, and the method ends in
            // the Failure.
            val flag = value.toBooleanOrNull()
            if (flag != null) {
                // The Boolean is passed to a.p, and whatever that returns is the result.
                return a.p(flag)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        resultStep = (resultSeed + 49) % 128
        return failure
    }

    companion object {

        // Counters that steer the branches of the decoder and of the lookup.
        private var decodeSeed = 0
        private var decodeStep = 1
        private var resultStep = 1
        /**
         * Reading this before initCipherData assigns it throws
         * UninitializedPropertyAccessException, so decode must not run earlier.
         */
        private lateinit var encodedChars: CharArray
        private var decodeKey = 0L
        private var resultSeed = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCipherData()
            val offset = ((Process.getThreadPriority(0) + 20) shr 6) + 13
            val length = ExpandableListView.getPackedPositionChild(0L) + 5
            val key = (17543 - Drawable.resolveOpacity(0, 0)).toChar()
            val out = arrayOfNulls<Any>(1)
            decode(offset, length, key, out)
            IDENTIFIER = (out[0] as String).intern()
            resultSeed = (resultStep + 25) % 128
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decode(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            val cursor = Cursor()
            val codes = LongArray(length)
            cursor.position = 0
            decodeStep = (decodeSeed + 67) % 128
            while (true) {
                val index = cursor.position
                if (index >= length) {
                    break
                }
                codes[index] = SecureSettings.decodeChar(
                    ChallengeResult.Error.unmask(encodedChars[offset + index]),
                    cursor.position,
                    decodeKey,
                    key
                )
                GetAvailableLocales.Companion.advance(cursor, cursor)
            }
            val chars = CharArray(length)
            cursor.position = 0
            while (true) {
                val index = cursor.position
                if (index >= length) {
                    break
                }
                val step = decodeStep + 87
                decodeSeed = step % 128
                if (step % 2 != 0) {
                    chars[index] = codes[index].toInt().toChar()
                    GetAvailableLocales.Companion.advance(cursor, cursor)
                    31 / 0
                    continue
                }
                chars[index] = codes[index].toInt().toChar()
                GetAvailableLocales.Companion.advance(cursor, cursor)
            }
            out[0] = String(chars)
        }

        @JvmStatic
        fun initCipherData() {
            decodeKey = -1427146733404867869L
            encodedChars = charArrayOf()
        }
    }
}
