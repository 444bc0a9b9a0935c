/*
 * Reads one system setting, whose key name is decoded at runtime, and reports it as a boolean
 * device parameter. A missing value, or one toBooleanOrNull cannot convert, gives a NULL_OR_BLANK
 * failure. The companion object decodes strings by substitution: each source unit, read from the
 * end, indexes an unmasked char table after an offset is applied, and a key from deriveKey is then
 * subtracted. initKeyTable sets the key, the table and two flags that choose which source decode
 * reads, and the static init runs it before decoding IDENTIFIER.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.text.TextUtils
import android.view.KeyEvent

import atd.cipher.DecodeResource

import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.advance
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported

/**
 * `true` if sound effects are enabled, or `false` otherwise.
 */
class SoundEffectsEnabled(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    /**
     * The two branches decode the setting key from an empty byte source and differ only in the
     * offset passed to decode.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        val step = surrogatePhase + 99
        surrogateCounter = step % 128
        val value: String?
        if (step % 2 != 0) {
            // getTrimmedLength("") is 0, so the offset here is 0 * 82 = 0.
            val offset = TextUtils.getTrimmedLength("") * 82
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", out)
            value = settings.get((out[0] as String).intern())
        } else {
            // The trimmed length of "" is 0, so the offset here is 127.
            val offset = 127 - TextUtils.getTrimmedLength("")
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", out)
            value = settings.get((out[0] as String).intern())
        }
        // A null setting, or a value toBooleanOrNull returns null for, skips to the failure at the
        // end.
        if (value != null) {
            val newValue = value.toBooleanOrNull()
            if (newValue != null) {
                val next = surrogateCounter + 3
                surrogatePhase = next % 128
                if (next % 2 == 0) {
                    DeviceParameterResult.Success.BooleanValue(newValue)
                    throw NullPointerException()
                }
                val result = DeviceParameterResult.Success.BooleanValue(newValue)
                val after = surrogatePhase + 75
                surrogateCounter = after % 128
                if (after % 2 != 0) {
                    val trap = 22 / 0
                }
                return result
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {

        /**
         * The four counter fields stay in 0..127 because every update takes % 128.
         */
        private var decodeCounter = 0

        private var decodePhase = 1

        private var surrogatePhase = 1

        /**
         * Seed passed to ChallengeResult.Completed.deriveKey for the value subtracted from each
         * table char.
         */
        private var surrogateXorKey = 0

        /**
         * surrogateFlag picks the charSource path. surrogateFlag2 picks the byteSource path and is
         * checked first.
         */
        private var surrogateFlag = false

        /**
         * Masked substitution table; decode works on an unmasked copy.
         */
        private var surrogateTable: CharArray? = null

        private var surrogateFlag2 = false

        private var surrogateCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initKeyTable()
            // The offset is 127 plus the key code KeyEvent returns for an empty name.
            val offset = KeyEvent.keyCodeFromString("") + 127
            val out = arrayOfNulls<Any>(1)
            decode(offset, null, null, "", out)
            IDENTIFIER = (out[0] as String).intern()
            surrogateCounter = (surrogatePhase + 27) % 128
        }

        // Decodes the encoded characters taken from [byteSource], [charSource] or [encoded] into out[0].
        @JvmStatic
        private fun decode(
            offset: Int,
            encoded: IntArray?,
            charSource: String?,
            byteSource: String?,
            out: Array<Any?>
        ) {
            // Sources are converted to arrays before the path is chosen, so every source that is
            // present is converted whichever flag is set.
            var phase = decodePhase
            decodeCounter = (phase + 87) % 128
            var bytes: ByteArray? = null
            if (byteSource != null) {
                phase += 29
                decodeCounter = phase % 128
                if (phase % 2 != 0) {
                    byteSource.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                // ISO_8859_1 maps each char up to 255 to a single byte. Kotlin bytes are signed,
                // so chars 128..255 become negative before offset is added.
                bytes = byteSource.toByteArray(Charsets.ISO_8859_1)
            }
            var sourceChars: CharArray? = null
            if (charSource != null) {
                val step = decodePhase + 1
                decodeCounter = step % 128
                if (step % 2 != 0) {
                    charSource.toCharArray()
                    throw NullPointerException()
                }
                sourceChars = charSource.toCharArray()
            }
            // resource carries the loop index and length shared with advance.
            val resource = DecodeResource()
            var table = surrogateTable
            // Unmasks each entry with unmaskChar into a new array, so surrogateTable stays masked.
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                var i = 0
                while (i < size) {
                    val step = decodePhase + 117
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        unmasked[i] = IsEnhancedPowerReportingSupported.unmaskChar(table[i])
                        i %= 0
                        continue
                    }
                    unmasked[i] = IsEnhancedPowerReportingSupported.unmaskChar(table[i])
                    i++
                }
                table = unmasked
            }
            val key = ChallengeResult.Completed.deriveKey(surrogateXorKey)
            // Byte path: output i reads bytes[length - 1 - i], so the result comes out reversed.
            // With length 3, output 0 reads byte 2. Each char is table[byte + offset] minus key.
            if (surrogateFlag2) {
                resource.length = bytes!!.size
                val decoded = CharArray(resource.length)
                resource.index = 0
                while (true) {
                    val index = resource.index
                    var last = resource.length
                    if (index >= last) {
                        break
                    }
                    last--
                    decoded[index] = (table!![bytes[last - index] + offset].code - key).toChar()
                    // advance moves resource.index forward and so ends the loop.
                    advance(resource, resource)
                }
                out[0] = String(decoded)
                return
            }
            // Char path: in its even branch it reads sourceChars from the end like the byte path,
            // but subtracts offset from the code instead of adding it.
            if (surrogateFlag) {
                decodePhase = (decodeCounter + 101) % 128
                resource.length = sourceChars!!.size
                val decoded = CharArray(resource.length)
                resource.index = 0
                while (true) {
                    val index = resource.index
                    var last = resource.length
                    if (index >= last) {
                        break
                    }
                    val step = decodePhase + 41
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        last++
                        decoded[index] = (table!![sourceChars[last shl index].code / offset].code shr key).toChar()
                    } else {
                        last--
                        decoded[index] = (table!![sourceChars[last - index].code - offset].code - key).toChar()
                    }
                    advance(resource, resource)
                    decodeCounter = (decodePhase + 31) % 128
                }
                out[0] = String(decoded)
                return
            }
            // Int path, used when neither flag is set: decoded[i] is table[encoded[length - 1 - i]
            // - offset] minus key, again filled in reverse.
            resource.length = encoded!!.size
            val decoded = CharArray(resource.length)
            resource.index = 0
            decodePhase = (decodeCounter + 85) % 128
            while (true) {
                var index = resource.index
                var last = resource.length
                if (index >= last) {
                    break
                }
                last--
                decoded[index] = (table!![encoded[last - index] - offset].code - key).toChar()
                // This path advances the index itself and stores it back into resource instead of
                // calling advance.
                index++
                resource.index = index
            }
            out[0] = String(decoded)
        }

        /**
         * Sets both flags to true, so decode takes the byte path. The static init calls this
         * before its first decode.
         */
        @JvmStatic
        fun initKeyTable() {
            surrogateXorKey = -864192635
            surrogateFlag = true
            surrogateFlag2 = true
            surrogateTable = charArrayOf()
        }
    }
}
