/*
 * Reports a secure-settings flag as a boolean device parameter. On Android R and later,
 * getDeviceParameterResult builds the settings key with the companion's decode routine and reads
 * it through the injected Settings. It returns a BooleanValue success when the text parses, and a
 * NULL_OR_BLANK failure otherwise. Older releases get UNSUPPORTED_OR_DEPRECATED without touching
 * settings. The companion holds the key fields that initializeKeys must fill before decode runs,
 * plus counters that the result method and decode both update, so every instance shares that
 * state.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.graphics.ImageFormat
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue

import atd.decode.MixCursor

import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull

/**
 * Settings defaults to SecureSettings built from the application, but any Settings can be passed
 * in to replace the lookup.
 */
internal class SecureFrpMode constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // This check comes first, so below API 30 no key is decoded and no setting is read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }
        // keyMask and stateOffset come from platform calls at runtime and feed decode's adjustment
        // of the first key char and third state char.
        val keyMask = (40390 - ImageFormat.getBitsPerPixel(0)).toChar()
        val stateOffset = 1239570692 - android.os.Process.getGidForName("")
        // Interning makes repeated lookups share one String instance; a missing setting gives null
        // and skips the let block.
        val value = settings.get(decode("", "\u0000\u0000\u0000\u0000", "", keyMask, stateOffset).intern())
        // Both a null value and text that toBooleanOrNull cannot parse fall through to the
        // NULL_OR_BLANK failure below.
        value?.toBooleanOrNull()?.let {
            val result = DeviceParameterResult.Success.BooleanValue(it)
            // branchSeed is only read in this class and keeps its initial 0, so check is 35, which
            // is odd, and the success is returned.
            val check = branchSeed + 35
            branchCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        // Same pattern as the success path: 0 + 25 = 25 is odd, so the failure is returned.
        val check = branchSeed + 25
        branchCounter = check % 128
        if (check % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return failure
    }

    /**
     * These fields live once per class, so decode calls from init and from any instance all read
     * and update the same keys and counters.
     */
    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var branchSeed = 0
        private var longKey = 0L
        private var intKey = 0
        private var charKey = '\u0000'
        private var branchCounter = 1

        @JvmField
        val IDENTIFIER: String

        init {
            // decode reads longKey, intKey and charKey, so they must hold their fixed values
            // before IDENTIFIER is decoded; the zero defaults would give different output.
            initializeKeys()
            val keyMask = (TextUtils.indexOf("", '0') + 60712).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // stateOffset is the sign of complexToFraction's result: 1, 0 or -1.
            val stateOffset = if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1
            IDENTIFIER = decode("", "\u0000\u0000\u0000\u0000", "", keyMask, stateOffset).intern()
            // With branchSeed at 0, branchCounter becomes 71.
            branchCounter = (branchSeed + 71) % 128
        }

        @JvmStatic
        fun initializeKeys() {
            intKey = 1158864893
            charKey = '\u4dc3'
            longKey = 9017189268225974269L
        }

        // Decodes an obfuscated string constant.
        @JvmStatic
        private fun decode(cipherText: String, stateText: String, keyText: String, keyMask: Char, stateOffset: Int): String {
            // decode works on copies of the key and state arrays, so the caller's strings are
            // untouched. The key copy must have at least one char and the state copy at least
            // three, because keyCopy[0] and stateCopy[2] are adjusted before the loop.
            val key = keyText.toCharArray()
            val state = stateText.toCharArray()
            decodeCounter = (decodeSeed + 67) % 128
            val cipher = cipherText.toCharArray()
            val cursor = MixCursor()
            val keyCopy = CharArray(key.size)
            val stateCopy = CharArray(state.size)
            System.arraycopy(key, 0, keyCopy, 0, key.size)
            System.arraycopy(state, 0, stateCopy, 0, state.size)
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            stateCopy[2] = (stateCopy[2].code + stateOffset).toChar()
            val length = cipher.size
            val output = CharArray(length)
            cursor.index = 0
            // Produces one output char per cipher char, so the result is as long as cipherText; an
            // empty cipher skips the loop and yields an empty string.
            while (cursor.index < length) {
                decodeSeed = (decodeCounter + 93) % 128
                val source = ModeRingerStreamsAffected.sourceIndex(cursor)
                val target = DisplayMetricsDeviceParameter.targetIndex(cursor)
                // Helper calls pick source and target indices from the cursor. mixStep combines
                // the key char, scaled by 32718, with state[source] into cursor.mixedChar.
                // State[target] is then updated, and key[target] is replaced, so each position
                // depends on all earlier ones.
                DeviceInformation.mixStep(cursor, keyCopy[cursor.index % 4].code * 32718, stateCopy[source])
                stateCopy[target] = SDKAlreadyInitializedException.mixChar(keyCopy[target].code * 32718, stateCopy[source])
                keyCopy[target] = cursor.mixedChar
                val mixed = keyCopy[target]
                val index = cursor.index
                // The mixed key char is XORed with the cipher char and with longKey, intKey and
                // charKey, each first XORed with the same 64-bit mask. The intKey and charKey
                // terms are cut to Int and Char width before combining, and the result is cut to a
                // Char.
                output[index] = ((mixed.code xor cipher[index].code).toLong() xor
                        (longKey xor 0x7d237ddd4512dffdL) xor
                        (intKey.toLong() xor 0x7d237ddd4512dffdL).toInt().toLong() xor
                        (charKey.code.toLong() xor 0x7d237ddd4512dffdL).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is advanced here, not by the helpers, which only read it.
                cursor.index = index + 1
            }
            return String(output)
        }
    }
}
