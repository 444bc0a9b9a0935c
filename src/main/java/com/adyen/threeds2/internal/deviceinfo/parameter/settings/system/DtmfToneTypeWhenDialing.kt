/*
 * Reads one system setting as a boolean device parameter, using a key string that the companion's
 * decode builds again on every call. On API levels below M it returns an UNSUPPORTED_OR_DEPRECATED
 * failure without reading anything. A missing setting, or one that toBooleanOrNull rejects, gives
 * a NULL_OR_BLANK failure. The companion's counters and char key are static, so every instance
 * shares them. The static initializer must call initCharKey before decoding IDENTIFIER, because
 * decode reads charKey for each char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.Build
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import atd.cipher.CaesarCursor
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * settings defaults to a SystemSettings built from the application, but any other Settings
 * implementation can be passed in its place.
 */
class DtmfToneTypeWhenDialing(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    /**
     * Returns Success.BooleanValue only when the setting exists and converts to a Boolean; every
     * other path ends in a Failure that carries a reason.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            lookupCounter = (lookupParity + 31) % 128
            // The version check comes before the key is built, so older devices never reach
            // settings.get.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The sign of the converted degrees is subtracted from 156, so offset is 155, 156 or
            // 157.
            val offset = 156 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // length is 13 plus the sign of the action-key timeout: 12, 13 or 14, and 14 for any
            // positive timeout.
            val length = (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 13
            val rotation = 11 - TextUtils.indexOf("", '0')
            // The key is interned, so repeated lookups share one String instance.
            val value = settings.get(decode("", true, offset, length, rotation).intern())
            if (value != null) {
                val step = lookupCounter + 17
                lookupParity = step % 128
                if (step % 2 != 0) {
                    value.toBooleanOrNull()
                    throw NullPointerException()
                }
                // toBooleanOrNull returns null for text it does not accept, and that case falls
                // through to the NULL_OR_BLANK failure below.
                val flag = value.toBooleanOrNull()
                if (flag != null) {
                    return DeviceParameterResult.Success.BooleanValue(flag)
                }
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    /**
     * These fields live once per class, and calls from any instance update them.
     */
    companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        private var lookupCounter = 1
        private var charKey = 0
        private var lookupParity = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initCharKey()
            val offset = TextUtils.indexOf("", '0', 0, 0) + 103
            // 4 minus the double-tap timeout shifted right by 16 stays 4 for any timeout below
            // 65536.
            val length = 4 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            // 3 minus the scroll bar size shifted right by 8 stays 3 for any size below 256.
            val rotation = 3 - (ViewConfiguration.getScrollBarSize() shr 8)
            IDENTIFIER = decode("", true, offset, length, rotation).intern()
            lookupParity = (lookupCounter + 81) % 128
        }

        @JvmStatic
        fun initCharKey() {
            // decode passes this key to TextChallengeInput.decodeChar for every char, so it must
            // be set before the first decode.
            charKey = 794116206
        }

        /**
         * Decodes an obfuscated string: shifts and unmasks every char, rotates the result
         * and optionally reverses it.
         */
        private fun decode(text: String?, reverse: Boolean, offset: Int, length: Int, rotation: Int): String {
            // source stays null when text is null, and the loop below dereferences it with !!, so
            // text must be non-null whenever length is positive.
            var source: CharArray? = null
            if (text != null) {
                source = text.toCharArray()
                decodeCounter = (decodeParity + 23) % 128
            }
            val cursor = CaesarCursor()
            var decoded = CharArray(length)
            cursor.index = 0
            // cursor.index changes only inside MaliciousApps.advance, so this loop ends only when
            // that call moves the index to length.
            while (cursor.index < length) {
                decodeParity = (decodeCounter + 53) % 128
                val index = cursor.index
                cursor.current = source!![index]
                decoded[index] = cursor.current + offset
                decoded[index] = TextChallengeInput.decodeChar(decoded[index], charKey)
                MaliciousApps.advance(cursor, cursor)
                decodeParity = (decodeCounter + 9) % 128
            }
            // Rotates left by rotation, which must not exceed length: with length 4 and rotation
            // 3, "abcd" becomes "dabc".
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, decoded, 0, length - cursor.rotation)
            }
            if (reverse) {
                val step = decodeCounter + 71
                decodeParity = step % 128
                val reversed: CharArray
                if (step % 2 == 0) {
                    reversed = CharArray(length)
                    cursor.index = 1
                } else {
                    reversed = CharArray(length)
                    cursor.index = 0
                }
                while (cursor.index < length) {
                    val next = decodeParity + 5
                    decodeCounter = next % 128
                    val index = cursor.index
                    if (next % 2 != 0) {
                        reversed[index] = decoded[(length + index) shl 1]
                    } else {
                        // Mirrors the index: with length 4, slot 0 takes decoded[3] and slot 3
                        // takes decoded[0].
                        reversed[index] = decoded[length - index - 1]
                    }
                    MaliciousApps.advance(cursor, cursor)
                }
                decoded = reversed
            }
            val result = String(decoded)
            decodeCounter = (decodeParity + 23) % 128
            return result
        }
    }
}
