/*
 * Reports the SIM's country ISO code as a device parameter. It returns the code only when a
 * telephony manager exists and the code is exactly two characters long; every other case returns a
 * NULL_OR_BLANK failure. The companion builds IDENTIFIER once at class load. It first calls
 * initCipherTables to fill the masked grid width and alphabet, then passes a fixed four-char input
 * through decodeString. decodeString unmasks those tables and maps the input two characters at a
 * time through a grid that is gridWidth columns wide, then XORs every output char with a constant.
 * The companion counters are static state shared by all instances, and each of them is kept in the
 * range 0..127 by `% 128`.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.util.TypedValue

import cipher.state.PairCipherState

import com.adyen.threeds2.InitializeResult
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps

import unnamed.CipherMath

internal class SimCountryIso(
    application: Application
) : TelephonyDeviceParameter(application) {

    /**
     * Returns StringValue for a non-null two-character code. A null manager, a null code or a code
     * of any other length falls through to the single failure return at the end.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Reads the inherited property once into a local, so the null check smart-casts the same
        // value that is queried below.
        val telephonyManager = telephonyManager
        if (telephonyManager != null) {
            val ticket = primaryCounter + 63
            secondaryCounter = ticket % 128
            if (ticket % 2 != 0) {
                telephonyManager.simCountryIso
                throw NullPointerException()
            }
            val simCountryIso: String? = telephonyManager.simCountryIso
            if (simCountryIso != null) {
                // Only two-letter country codes are reported
                if (simCountryIso.length != 2) {
                    // A code of the wrong length only updates the counter and then falls through,
                    // so an empty string or a three-letter code is reported as NULL_OR_BLANK
                    // rather than as a value.
                    secondaryCounter = (primaryCounter + 45) % 128
                } else {
                    val resultTicket = secondaryCounter + 39
                    primaryCounter = resultTicket % 128
                    if (resultTicket % 2 == 0) {
                        DeviceParameterResult.Success.StringValue(simCountryIso)
                        throw NullPointerException()
                    }
                    return DeviceParameterResult.Success.StringValue(simCountryIso)
                }
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var maskedGridWidth = '\u0000'
        private var maskedAlphabet: CharArray? = null
        private var secondaryCounter = 0
        private var primaryCounter = 0

        /**
         * Assigned once in the init block below and interned, so equal strings share one instance.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * The order matters: initCipherTables must run before decodeString, because decodeString
         * reads maskedAlphabet and maskedGridWidth. If the alphabet were still null, any pair of
         * distinct chars would fail at alphabet!!.
         */
        init {
            primaryCounter = 1
            initCipherTables()
            // complexToFloat(0) is 0.0f, so the sign term is 0 and shift evaluates to 8 - 0 = 8.
            val complexValue = TypedValue.complexToFloat(0)
            val shift = (8 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)).toByte()
            // getThreadPriority returns a niceness in -20..19. Adding 20 gives 0..39, shifting
            // right by 6 gives 0, and adding 4 gives 4, which equals the length of the encoded
            // input.
            val length = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 4
            // A one-element holder that decodeString fills through out[0].
            val result = arrayOfNulls<Any>(1)
            decodeString("\u0002\u0001\u0003\u0000", shift, length, result)
            IDENTIFIER = (result[0] as String).intern()
            val ticket = secondaryCounter + 27
            primaryCounter = ticket % 128
            if (ticket % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCipherTables() {
            // Stored masked; decodeString unmasks each char with unmaskChar on every call.
            maskedGridWidth = '\ue6e9'
            maskedAlphabet = charArrayOf('\ud341', '\ud345', '\ud340', '\ud330')
        }

        // Decodes an encoded string character pair by character pair and stores the result in out[0]
        private fun decodeString(encoded: String, shift: Byte, length: Int, out: Array<Any?>) {
            // Works on a char copy of the input; the static tables are only read and are never
            // changed here.
            val chars = encoded.toCharArray()
            val state = PairCipherState()
            // The alphabet is unmasked into a fresh array, so maskedAlphabet keeps its masked form
            // for later calls. If the table is null, alphabet stays null.
            val masked = maskedAlphabet
            val alphabet: CharArray?
            if (masked != null) {
                val size = masked.size
                alphabet = CharArray(size)
                for (index in 0 until size) {
                    alphabet[index] = InitializeResult.Failure.unmaskChar(masked[index])
                }
            } else {
                alphabet = masked
            }
            val gridWidth = InitializeResult.Failure.unmaskChar(maskedGridWidth)
            // The output is sized by length, not by encoded.length. With length 4 and a four-char
            // input, they match.
            val result = CharArray(length)
            val limit: Int
            // With an odd length, the last char is handled by itself and limit excludes it from
            // the pair loop. With an even length, every char is paired: length 4 gives limit 4 and
            // the pairs (0,1) and (2,3).
            if (length % 2 != 0) {
                val ticket = decodeCounter + 33
                decodeSeed = ticket % 128
                if (ticket % 2 == 0) {
                    limit = length + 100
                    result[limit] = (chars[limit].code ushr shift.toInt()).toChar()
                } else {
                    limit = length - 1
                    result[limit] = (chars[limit].code - shift).toChar()
                }
            } else {
                limit = length
            }
            // The pair loop needs at least two chars; for length 0 or 1 only the XOR pass below
            // runs.
            if (limit > 1) {
                decodeCounter = (decodeSeed + 83) % 128
                state.index = 0
                while (true) {
                    val position = state.index
                    if (position >= limit) {
                        break
                    }
                    val first = chars[position]
                    state.first = first
                    val second = chars[position + 1]
                    state.second = second
                    // A pair of identical chars skips the grid lookup; both chars are just lowered
                    // by shift.
                    if (first == second) {
                        result[position] = (first.code - shift).toChar()
                        result[position + 1] = (second.code - shift).toChar()
                    } else {
                        // The return value is the first char's column. The branches below read
                        // secondColumn, firstRow and secondRow from state after this call.
                        val firstColumn = TextAutoCaps.locatePair(
                            state, state, gridWidth, state, state, gridWidth, state, state, gridWidth,
                            state, state, gridWidth, state
                        )
                        val secondColumn = state.secondColumn
                        // When both chars share a column, each output index is row-major: row *
                        // gridWidth + column. For example, row 1 and column 0 in a grid of width 2
                        // gives index 2.
                        if (firstColumn == secondColumn) {
                            val firstIndex = GetExternalStorageState.Companion.columnShiftIndex(
                                state, state, gridWidth, gridWidth, state, state, gridWidth, gridWidth, state,
                                gridWidth, state
                            )
                            val secondIndex = state.secondRow * gridWidth.code + state.secondColumn
                            val outIndex = state.index
                            result[outIndex] = alphabet!![firstIndex]
                            result[outIndex + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each column is replaced through
                            // addModulo with step 1 and gridWidth. The new columns are written
                            // back to state before they are used as indices.
                            if (firstRow == secondRow) {
                                state.firstColumn = CipherMath.addModulo(state.firstColumn, gridWidth, 1, gridWidth)
                                val shiftedFirst = state.firstColumn
                                state.secondColumn = CipherMath.addModulo(secondColumn, gridWidth, 1, gridWidth)
                                val shiftedSecond = state.secondColumn
                                val outIndex = state.index
                                result[outIndex] = alphabet!![firstRow * gridWidth.code + shiftedFirst]
                                result[outIndex + 1] = alphabet[secondRow * gridWidth.code + shiftedSecond]
                            } else {
                                val secondIndex = secondRow * gridWidth.code + state.firstColumn
                                val outIndex = state.index
                                result[outIndex] = alphabet!![firstRow * gridWidth.code + secondColumn]
                                result[outIndex + 1] = alphabet[secondIndex]
                            }
                        }
                    }
                    // Moves on by one pair. Because limit is even, the loop stops exactly at
                    // limit.
                    state.index += 2
                }
            }
            // The XOR covers all length chars, including a trailing char that was handled outside
            // the pair loop.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }
    }
}
