/*
 * Reads one setting from an injectable Settings source, global settings by default, under a key
 * decoded at runtime, and returns a boolean device parameter result or a NULL_OR_BLANK failure.
 * The companion's decodeString builds text by looking each input element up in a mapped character
 * table and subtracting a seed-derived offset, reading the input from its end. Whether it reads
 * bytes, chars or ints depends on the two mode flags. init must call initDecodeSeed before
 * decoding IDENTIFIER, since decodeString reads decodeSeed, alphabet and both flags.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global

import android.app.Application
import android.view.KeyEvent
import android.view.View
import atd.decode.TableDecodeState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advanceTableState
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.GlobalSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported
import com.microsoft.clarity.K2.a

/**
 * Gets the always finish activities setting
 *
 * @param application Application
 * @param settingsSource defaults to [GlobalSettings]
 */
public class AlwaysFinishActivities(
    application: Application,
    private val settingsSource: Settings = GlobalSettings(application)
) : DeviceParameter() {

    /**
     * The key is decoded on each call from an empty byte source; a null value, or one
     * toBooleanOrNull cannot parse, yields the NULL_OR_BLANK failure at the end.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val i = (KeyEvent.getMaxKeyCode() shr 16) + 127
        val o: Array<Any?> = arrayOfNulls(1)
        decodeString(i, null, null, "", o)
        val value = settingsSource.get((o[0] as String).intern())
        if (value != null) {
            val i1 = stateHint + 83
            stateIndex = i1 % 128
            if (i1 % 2 != 0) {
                value.toBooleanOrNull()
                throw NullPointerException()
            }
            val valueOrNull = value.toBooleanOrNull()
            // Only a value parsed to true or false reaches the success return, and the parity
            // counters are advanced just before it.
            if (valueOrNull != null) {
                val booleanValue: DeviceParameterResult.Success.BooleanValue = a.p(valueOrNull)
                stateHint = (stateIndex + 49) % 128
                return booleanValue
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    public companion object {
        @JvmField
        public val IDENTIFIER: String
        private var stateHint: Int = 1
        private var stateIndex: Int = 0
        private var decodeSeed: Int = 0
        private var charsMode: Boolean = false
        private var alphabet: CharArray? = null
        private var bytesMode: Boolean = false
        private var cursorPrimary: Int = 0
        private var cursorSecondary: Int = 1

        init {
            initDecodeSeed()
            val i = View.combineMeasuredStates(0, 0) + 127
            val o: Array<Any?> = arrayOfNulls(1)
            decodeString(i, null, null, "", o)
            val data = o[0] as String
            IDENTIFIER = data.intern()
            val i1 = stateIndex + 109
            stateHint = i1 % 128
            if (i1 % 2 == 0) {
                val i2 = 11 / 0
            }
        }

        @JvmStatic
        public fun initDecodeSeed() {
            // Both mode flags are set to true here. They are private and assigned nowhere else, so
            // once this has run, decodeString always takes its bytes branch. The alphabet starts
            // out empty.
            decodeSeed = -864192790
            charsMode = true
            bytesMode = true
            alphabet = CharArray(0)
        }

        // Decodes an obfuscated string from bytes, chars or ints and stores the result in o[0]
        private fun decodeString(i: Int, ints: IntArray?, source: String?, bytesSource: String?, o: Array<Any?>) {
            // Every Throwable is caught and rethrown unchanged, so the try block does not alter
            // how a failure surfaces.
            try {
                var bytes: ByteArray? = null
                val i1 = cursorPrimary + 11
                cursorSecondary = i1 % 128
                if (i1 % 2 == 0) {
                    val i2 = 99 / 0
                    if (bytesSource != null) {
                        bytes = bytesSource.toByteArray(charset("ISO-8859-1"))
                        cursorSecondary = (cursorPrimary + 71) % 128
                    }
                } else if (bytesSource != null) {
                    // ISO-8859-1 encodes every char as exactly one byte, so the byte count equals
                    // the length of bytesSource.
                    bytes = bytesSource.toByteArray(charset("ISO-8859-1"))
                    cursorSecondary = (cursorPrimary + 71) % 128
                }
                val chars: CharArray? = source?.toCharArray()
                val resource = TableDecodeState()
                // The alphabet itself is not changed: each entry goes through mapTableChar into a
                // new array, and table stays null when alphabet is null.
                var table: CharArray? = alphabet
                if (table != null) {
                    val length = table.size
                    val mapped = CharArray(length)
                    for (i2 in 0 until length) {
                        mapped[i2] = IsEnhancedPowerReportingSupported.mapTableChar(table[i2])
                    }
                    table = mapped
                }
                // k is computed once per call from decodeSeed and is subtracted from every
                // looked-up table char.
                val k = ChallengeResult.Completed.deriveOffset(decodeSeed)
                if (bytesMode) {
                    cursorSecondary = (cursorPrimary + 25) % 128
                    resource.length = bytes!!.size
                    val out = CharArray(resource.length)
                    resource.position = 0
                    while (true) {
                        val position = resource.position
                        val length = resource.length
                        if (position >= length) {
                            break
                        }
                        // Output index p reads input index length - 1 - p, so the result comes out
                        // reversed: for length 3, p = 0 reads bytes[2]. Kotlin bytes are signed,
                        // so a byte of 0x80 or more adds a negative number to i before the table
                        // lookup.
                        out[position] = (table!![bytes[length - 1 - position] + i].code - k).toChar()
                        // The loop ends only when this call moves resource.position to
                        // resource.length or beyond.
                        advanceTableState(resource, resource)
                    }
                    o[0] = String(out)
                    return
                }
                if (charsMode) {
                    resource.length = chars!!.size
                    val out = CharArray(resource.length)
                    resource.position = 0
                    while (true) {
                        val position = resource.position
                        val length = resource.length
                        if (position >= length) {
                            break
                        }
                        cursorSecondary = (cursorPrimary + 57) % 128
                        // The chars branch subtracts i from the char code instead of adding it,
                        // and still reads the input from its end.
                        out[position] = (table!![chars[length - 1 - position].code - i].code - k).toChar()
                        advanceTableState(resource, resource)
                    }
                    o[0] = String(out)
                    return
                }
                resource.length = ints!!.size
                val out = CharArray(resource.length)
                resource.position = 0
                while (true) {
                    var position = resource.position
                    val length = resource.length
                    if (position >= length) {
                        break
                    }
                    // The ints branch also subtracts i and reads from the end, but it advances
                    // position itself rather than through advanceTableState.
                    out[position] = (table!![ints[length - 1 - position] - i].code - k).toChar()
                    position++
                    resource.position = position
                }
                o[0] = String(out)
            } catch (e: Throwable) {
                throw e
            }
        }
    }
}
