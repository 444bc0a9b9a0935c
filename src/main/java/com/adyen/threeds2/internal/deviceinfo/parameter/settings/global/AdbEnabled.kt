/*
 * Reads one setting from an injectable Settings source, global settings by default, under a key
 * decoded at runtime. It turns the value into a boolean device parameter result, or a
 * NULL_OR_BLANK failure. The companion decodes the public IDENTIFIER once, at class load.
 * initDecodeKey must run before any decode, because decodeString reads decodeKey. The counters in
 * the companion are shared by all instances and only change modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.view.KeyEvent
import android.view.View
import atd.decode.XorDecodeState
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport
import com.microsoft.clarity.K2.a

/**
 * Gets the Android Debug Bridge (adb) enabled setting
 *
 * @param application Application
 * @param settingsSource defaults to [GlobalSettings]
 */
public class AdbEnabled(
    application: Application,
    private val settingsSource: Settings = GlobalSettings(application)
) : DeviceParameter() {

    /**
     * The key is decoded again on each call; a null value and a value that toBooleanOrNull rejects
     * both end in the NULL_OR_BLANK failure below.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Both branches decode the same empty source and intern the resulting key; they differ
        // only in how the length argument to decodeString is written.
        val i = stateHint + 9
        stateIndex = i % 128
        val value: String?
        if (i % 2 == 0) {
            val o: Array<Any?> = arrayOfNulls(1)
            decodeString("", 1 shr KeyEvent.normalizeMetaState(0), o)
            value = settingsSource.get((o[0] as String).intern())
        } else {
            val o: Array<Any?> = arrayOfNulls(1)
            decodeString("", KeyEvent.normalizeMetaState(0) + 1, o)
            value = settingsSource.get((o[0] as String).intern())
        }
        if (value != null) {
            val valueOrNull = value.toBooleanOrNull()
            if (valueOrNull != null) {
                stateHint = (stateIndex + 41) % 128
                val booleanValue: DeviceParameterResult.Success.BooleanValue = a.p(valueOrNull)
                val i1 = stateIndex + 71
                stateHint = i1 % 128
                if (i1 % 2 != 0) {
                    val i2 = 32 / 0
                }
                return booleanValue
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    public companion object {
        @JvmField
        public val IDENTIFIER: String
        private var stateHint: Int = 0
        private var stateIndex: Int = 1
        private var decodeKey: Long = 0L
        private var cursorPrimary: Int = 0
        private var cursorSecondary: Int = 1

        /**
         * initDecodeKey runs first because decodeString mixes decodeKey into the unpack step and
         * into every decoded char.
         */
        init {
            initDecodeKey()
            val i = View.MeasureSpec.getMode(0) + 1
            val o: Array<Any?> = arrayOfNulls(1)
            decodeString("", i, o)
            val data = o[0] as String
            IDENTIFIER = data.intern()
            stateIndex = (stateHint + 21) % 128
        }

        @JvmStatic
        public fun initDecodeKey() {
            decodeKey = -6678781637037141502L
        }

        // Decodes an obfuscated string and stores the result in o[0]
        private fun decodeString(source: String?, i2: Int, o: Array<Any?>) {
            var i1 = (cursorSecondary + 99) % 128
            cursorPrimary = i1
            var chars: CharArray? = null
            // A null source leaves chars null, and it is handed to unpack as is.
            if (source != null) {
                i1 += 101
                cursorSecondary = i1 % 128
                chars = source.toCharArray()
            }
            val s = XorDecodeState()
            val copyOfRange = XorDecodeState.unpack(decodeKey xor -0x75ed1f1eefdab661L, chars, i2)
            // The first four unpacked chars act as a header. Each later char at index p is XORed
            // with the header char at p % 4 (index 6 with index 2, for example) and passed to
            // decodeChar with offset p - 4. The header is dropped from the final String.
            s.position = 4
            while (true) {
                val i3 = s.position
                if (!(i3 < copyOfRange.size)) break
                s.offset = i3 - 4
                val res = SixGhzBandWifiFeatureSupport.decodeChar(
                    copyOfRange[i3 %
                            4].code xor copyOfRange[i3].code, s.offset,
                    decodeKey
                )
                copyOfRange[i3] = res
                // The loop ends only when this call moves s.position to the array length or
                // beyond.
                SdkTransId.advanceXorState(s, s)
                cursorPrimary = (cursorSecondary + 69) % 128
            }
            o[0] = String(copyOfRange, 4, copyOfRange.size - 4)
        }
    }
}
