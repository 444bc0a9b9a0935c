/*
 * Models how a challenge ended: Completed carries a transaction status, while Timeout, Cancelled
 * and Error carry a status plus additional details. Those three each build a default status by
 * running embedded character data through a private decode routine in their companion and
 * interning the result. Their getters and decoders update companion counters modulo 128 shared by
 * every instance of that class, and some contain checks that throw instead of returning when a
 * running sum has the wrong parity. Completed and Error load a native library in their companion
 * initialisers so their external functions can link.
 */
package com.adyen.threeds2

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.b.AssistContent
import atd.b.getSavePassword
import atd.b.isJavaIdentifierPart
import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKAlreadyInitializedException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport
import kotlin.math.sign

interface ChallengeResult {

    class Completed internal constructor(private val status: String) : ChallengeResult {

        val transactionStatus: String
            get() = status

        companion object {

            init {
                // Runs once when the companion is initialised; k is external, so the library must
                // be loaded before it is called, and a missing library fails here with
                // UnsatisfiedLinkError.
                System.loadLibrary("cfb344")
            }

            @JvmStatic
            external fun k(value: Int): Int
        }

    }

    /**
     * status falls back to the decoded default only when the caller omits it; details has no
     * default, so it must be passed by name whenever status is skipped.
     */
    class Timeout internal constructor(
        private val status: String = defaultStatus(),
        private val details: String
    ) : ChallengeResult {

        val transactionStatus: String
            get() {
                // With the counters at their start values, accessState is 0, so sum is 93, odd,
                // accessSeed becomes 93 and status is returned; an even sum throws
                // ArithmeticException instead.
                val sum = accessState + 93
                accessSeed = sum % 128
                if (sum % 2 == 0) {
                    throw ArithmeticException()
                }
                return status
            }

        val additionalDetails: String
            get() {
                // From the start value accessSeed 1: sum 32 is even so no throw, accessState
                // becomes 32, then 32 + 123 = 155 leaves accessSeed at 27; an odd sum throws
                // NullPointerException.
                val sum = accessSeed + 31
                var next = sum % 128
                accessState = next
                if (sum % 2 != 0) {
                    throw NullPointerException()
                }
                next += 123
                accessSeed = next % 128
                return details
            }

        companion object {
            // 0x8a12e0e11025499f
            private const val XOR_MASK = -0x75ED1F1EEFDAB661L

            private var decodeCounter = 0
            private var decodeParity = 1
            private val cipherKey = -6456504722774314693L
            private var accessState = 0
            private var accessSeed = 1

            private fun defaultStatus(): String {
                val offset = View.combineMeasuredStates(0, 0)
                return decode("\u6c5c\u095a\u6c09\u0fcc\ubad1", offset).intern()
            }

            // Decodes an embedded string; the first four decoded chars are a prefix that is dropped
            private fun decode(data: String, offset: Int): String {
                // First call: decodeCounter 0 gives sum 31, odd, so decodeParity is 31; then 31 +
                // 111 = 142 stores 14 in decodeCounter, and decodeParity is reset to (14 + 115) %
                // 128 = 1. An even sum throws before any decoding.
                val sum = decodeCounter + 31
                var parity = sum % 128
                decodeParity = parity
                if (sum % 2 == 0) {
                    throw NullPointerException()
                }
                parity += 111
                decodeCounter = parity % 128
                val chars = data.toCharArray()
                val content = AssistContent()
                val decoded = AssistContent.cancel(cipherKey xor XOR_MASK, chars, offset)
                // Index starts at 4 because the first four chars act as a rolling key: each later
                // char is combined with decoded[index % 4], so index 9 uses decoded[1].
                content.isCompatVectorFromResourcesEnabled = 4
                decodeParity = (decodeCounter + 115) % 128
                // The loop has no increment of its own; its exit test reads
                // content.isCompatVectorFromResourcesEnabled afresh on each pass.
                while (true) {
                    val index = content.isCompatVectorFromResourcesEnabled
                    if (index >= decoded.size) {
                        break
                    }
                    val step = index - 4
                    content.dispatchDisplayHint = step
                    decoded[index] = SixGhzBandWifiFeatureSupport.h(
                        decoded[index].code xor decoded[index % 4].code, step, cipherKey
                    )
                    SdkTransId.i(content, content)
                }
                // The four key chars are dropped, so the output length is decoded.size - 4; a
                // decoded array shorter than four would make this constructor throw.
                return String(decoded, 4, decoded.size - 4)
            }
        }

    }

    class Cancelled internal constructor(
        private val status: String = defaultStatus(),
        private val details: String
    ) : ChallengeResult {

        val transactionStatus: String
            get() {
                // accessSeed here is a constant 0, so every call goes 0 + 41 = 41, odd, then 0 + 5
                // = 5, odd, leaving accessState at 5 and always returning status.
                var seed = accessSeed
                val sum = seed + 41
                accessState = sum % 128
                if (sum % 2 == 0) {
                    throw ArithmeticException()
                }
                seed += 5
                accessState = seed % 128
                if (seed % 2 == 0) {
                    throw NullPointerException()
                }
                return status
            }

        val additionalDetails: String
            get() {
                // Likewise 0 + 49 = 49 is odd on every call, so details is returned and
                // accessState ends at 49.
                val sum = accessSeed + 49
                accessState = sum % 128
                if (sum % 2 == 0) {
                    throw NullPointerException()
                }
                return details
            }

        companion object {
            private const val XOR_MASK = 0x7d237ddd4512dffdL

            private var decodeCounter = 0
            private var decodeParity = 1
            private val accessSeed = 0
            private var accessState = 1
            private val cipherKey = 5251745461745079942L
            private val cipherMask = 1158864893
            private val cipherChar = '\uDFFD'

            private fun defaultStatus(): String {
                val seedChar = (ViewConfiguration.getGlobalActionKeyTimeout().sign + 65241).toChar()
                val offset = ExpandableListView.getPackedPositionType(0L) - 816701683
                return decode("\u1766", "\u097b\u6f07\u8f71\u35c2", "\u0dbf\u521f\udacf\uf3fe", seedChar, offset).intern()
            }

            // Decodes an embedded string from its data, a mutable state block and a four-char key
            private fun decode(data: String, state: String, key: String, seedChar: Char, offset: Int): String {
                val keyChars = key.toCharArray()
                val sum = decodeCounter + 125
                decodeParity = sum % 128
                // On the first call decodeCounter is 0, so 125 is odd and decoding proceeds; an
                // even sum throws NullPointerException before any output.
                if (sum % 2 == 0) {
                    state.toCharArray()
                    throw NullPointerException()
                }
                val stateChars = state.toCharArray()
                decodeParity = (decodeCounter + 5) % 128
                val dataChars = data.toCharArray()
                val decoder = isJavaIdentifierPart()
                // The working copies take every change below, so keyChars and stateChars keep the
                // values read from the arguments.
                val keyCopy = CharArray(keyChars.size)
                val stateCopy = CharArray(stateChars.size)
                System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
                System.arraycopy(stateChars, 0, stateCopy, 0, stateChars.size)
                // Only keyCopy[0] is mixed with seedChar and only stateCopy[2] is shifted by
                // offset; both come from values read in defaultStatus.
                keyCopy[0] = (keyCopy[0].code xor seedChar.code).toChar()
                stateCopy[2] = (stateCopy[2].code + offset).toChar()
                val result = CharArray(dataChars.size)
                decoder.CipherOutputStream = 0
                decodeCounter = (decodeParity + 93) % 128
                while (decoder.CipherOutputStream < dataChars.size) {
                    val first = ModeRingerStreamsAffected.a(decoder)
                    val second = DisplayMetricsDeviceParameter.d(decoder)
                    // decoder.CipherOutputStream serves as the char index here; the key slot
                    // cycles with it modulo 4, so index 6 uses keyCopy[2].
                    DeviceInformation.e(decoder, keyCopy[decoder.CipherOutputStream % 4].code * 32718, stateCopy[first])
                    stateCopy[second] = SDKAlreadyInitializedException.c(keyCopy[second].code * 32718, stateCopy[first])
                    // Writing the mixed value back into keyCopy makes each output char depend on
                    // every earlier step, so the loop order cannot be changed.
                    keyCopy[second] = decoder.dispatchDisplayHint
                    val mixed = keyCopy[second]
                    val index = decoder.CipherOutputStream
                    // One output char per data char: result has exactly dataChars.size entries,
                    // each the data char xored with the mixed key char and fixed constants.
                    result[index] = (mixed.code.toLong() xor dataChars[index].code.toLong() xor
                            (cipherKey xor XOR_MASK) xor
                            (cipherMask.toLong() xor XOR_MASK).toInt().toLong() xor
                            (cipherChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                    decoder.CipherOutputStream = index + 1
                }
                decodeCounter = (decodeParity + 63) % 128
                return String(result)
            }
        }

    }

    class Error internal constructor(
        private val status: String = defaultStatus(),
        private val details: String
    ) : ChallengeResult {

        val transactionStatus: String
            get() {
                // accessSeed is a constant 1, so this always stores 10 in accessState and never
                // throws.
                accessState = (accessSeed + 9) % 128
                return status
            }

        val additionalDetails: String
            get() {
                // With accessSeed fixed at 1: sum 32 is even, then 1 + 59 = 60 is even, so neither
                // check throws and details is always returned, leaving accessState at 60.
                var seed = accessSeed
                val sum = seed + 31
                accessState = sum % 128
                if (sum % 2 != 0) {
                    throw NullPointerException()
                }
                seed += 59
                accessState = seed % 128
                if (seed % 2 != 0) {
                    throw NullPointerException()
                }
                return details
            }

        companion object {
            // 0xeb101c02a05692c5
            private const val XOR_MASK = -0x14EFE3FD5FA96D3BL

            init {
                // Loads the native library once on companion initialisation, which j needs before
                // it can be called.
                System.loadLibrary("cfb344")
            }

            private var decodeCounter = 0
            private var decodeParity = 1
            private val shortTable: ShortArray? = null
            private var accessState = 0
            private val accessSeed = 1
            private val tableOffset = 1480744566
            private val cipherStep = 1361743288
            private val byteTable: ByteArray? = byteArrayOf(119)
            private val cipherMask = -1604939126

            @JvmStatic
            external fun j(value: Int): Long

            private fun defaultStatus(): String {
                val start = KeyEvent.getModifierMetaStateMask().toByte() + 132854606
                val step = SystemClock.elapsedRealtimeNanos().sign + 243523799
                val lengthSeed = -81 - TextUtils.lastIndexOf("", '0')
                val shift = (22 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toShort()
                val mask = (92 - (android.os.Process.myPid() shr 22)).toByte()
                return decode(start, step, lengthSeed, shift, mask).intern()
            }

            // Decodes an embedded string, reading the table backwards from the computed start
            private fun decode(start: Int, step: Int, lengthSeed: Int, shift: Short, mask: Byte): String {
                val decoder = getSavePassword()
                val builder = StringBuilder()
                var length = InvalidInputException.b(lengthSeed, cipherMask)
                val fromTable: Int
                // A result of -1 sets fromTable to 1, which makes length come from the table and
                // also adds one to the start index computed below.
                if (length == -1) {
                    decodeCounter = (decodeParity + 65) % 128
                    fromTable = 1
                } else {
                    fromTable = 0
                }
                if (fromTable != 0) {
                    var table = byteTable
                    if (table != null) {
                        val decoded = ByteArray(table.size)
                        var index = 0
                        while (index < table.size) {
                            val sum = decodeParity + 79
                            decodeCounter = sum % 128
                            if (sum % 2 != 0) {
                                decoded[index] = HtmlChallengeInput.f(table[index])
                                index %= 0
                                continue
                            }
                            decoded[index] = HtmlChallengeInput.f(table[index])
                            index++
                        }
                        table = decoded
                    }
                    // table is non-null here whenever byteTable is, so the shortTable branch is
                    // reached only when byteTable is null.
                    if (table != null) {
                        val sum = decodeParity + 29
                        decodeCounter = sum % 128
                        val head: Byte
                        val adjust: Long
                        if (sum % 2 != 0) {
                            head = (byteTable!![InvalidInputException.b(start, tableOffset)] * -1508675077563575611L).toInt().toByte()
                            adjust = cipherMask / -1508675077563575611L
                        } else {
                            head = (byteTable!![InvalidInputException.b(start, tableOffset)].toLong() xor XOR_MASK).toInt().toByte()
                            adjust = cipherMask.toLong() xor XOR_MASK
                        }
                        // Casting to Byte limits length to -128..127; a value of zero or below
                        // skips the loop below and returns an empty string.
                        length = (head + adjust.toInt()).toByte().toInt()
                    } else {
                        length = ((shortTable!![start + (tableOffset.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort() +
                                (cipherMask.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                    }
                }
                if (length > 0) {
                    // decoder.cancel marks the table position to read from; each loop pass reads
                    // it then decrements it, walking the table backwards.
                    decoder.cancel = start + length - 2 + (tableOffset.toLong() xor XOR_MASK).toInt() + fromTable
                    (SDKNotInitializedException.g(decoder, step, cipherStep, builder) as StringBuilder)
                        .append(decoder.CipherOutputStream)
                    // dispatchDisplayHint holds the previous char; each new char is that char plus
                    // ((value + shift) xor mask), so with a previous code 100, a shifted value 3
                    // and mask 1 the next code is 102.
                    decoder.dispatchDisplayHint = decoder.CipherOutputStream
                    var table = byteTable
                    if (table != null) {
                        val decoded = ByteArray(table.size)
                        for (index in 0 until table.size) {
                            val sum = decodeCounter + 21
                            decodeParity = sum % 128
                            if (sum % 2 == 0) {
                                decoded[index] = (table[index] % -1508675077563575611L).toInt().toByte()
                            } else {
                                decoded[index] = (table[index].toLong() xor XOR_MASK).toInt().toByte()
                            }
                        }
                        table = decoded
                    }
                    val useBytes = if (table != null) 1 else 0
                    // Counting from 1 lets the loop add length - 1 chars after the one appended
                    // above, so a length of 5 appends 5 chars in all.
                    decoder.isCompatVectorFromResourcesEnabled = 1
                    while (decoder.isCompatVectorFromResourcesEnabled < length) {
                        if (useBytes != 0) {
                            // The sum with shift is cut to a byte before the xor, so it wraps into
                            // -128..127; the short branch below cuts to a short instead.
                            val value = (byteTable!![decoder.cancel--].toLong() xor XOR_MASK).toInt().toByte()
                            decoder.CipherOutputStream =
                                (decoder.dispatchDisplayHint.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                            decodeParity = (decodeCounter + 91) % 128
                        } else {
                            val value = (shortTable!![decoder.cancel--].toLong() xor XOR_MASK).toInt().toShort()
                            decoder.CipherOutputStream =
                                (decoder.dispatchDisplayHint.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(decoder.CipherOutputStream)
                        decoder.dispatchDisplayHint = decoder.CipherOutputStream
                        decoder.isCompatVectorFromResourcesEnabled++
                    }
                }
                return builder.toString()
            }
        }
    }

}
