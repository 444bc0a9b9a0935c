/*
 * Writes error, warning and info messages to Logcat under the caller's tag with a decoded prefix,
 * splitting long messages across entries. The initializer sets stringKey before any call, and
 * decode depends on it.
 */
package com.adyen.threeds2.internal.util

import android.graphics.Color
import android.util.Log
import android.view.View
import atd.strings.CipherStep
import atd.strings.SeededCipherState
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

internal object PublicLogger {

    private var stringKey = 0L

    init {
        initStringKey()
        View.getDefaultSize(0, 0)
    }

    @JvmStatic
    fun initStringKey() {
        stringKey = 7653567118192152539L
    }

    fun e(tag: String, message: String) {
        logChunked(Log.ERROR, tag, message)
    }

    fun w(tag: String, message: String) {
        logChunked(Log.WARN, tag, message)
    }

    fun i(tag: String, message: String) {
        logChunked(Log.INFO, tag, message)
    }

    /**
     * The first pass scrambles each character and XORs it with the key into a long. The second
     * pass narrows each long to a char, keeping only its low 16 bits.
     */
    private fun decode(encoded: String, seed: Int): String {
        val chars = encoded.toCharArray()
        val state = SeededCipherState()
        state.seed = seed
        val length = chars.size
        val scrambled = LongArray(length)
        state.index = 0
        while (state.index < chars.size) {
            val index = state.index
            scrambled[index] = SecurityCheckerImpl.scrambleChar(chars[index], state, state) xor
                (stringKey xor 0x6ccfc9ec45e78241L)
            CipherStep.advance(state, state)
        }
        val decoded = CharArray(length)
        // The same state is reset to 0, so the second pass walks the slots again from the first.
        state.index = 0
        while (state.index < chars.size) {
            val index = state.index
            decoded[index] = scrambled[index].toInt().toChar()
            CipherStep.advance(state, state)
        }
        return String(decoded)
    }

    // Logcat truncates long entries, so the message is written in chunks
    private fun logChunked(level: Int, tag: String, message: String) {
        val offset = 3950
        // The prefix is decoded on every call. Color.red(0) is 0, so the seed is always 48947.
        @Suppress("NAME_SHADOWING") val tag = "${decode("", Color.red(0) + 48947).intern()}$tag"
        var remaining = message

        while (remaining.length > offset) {
            val chunk = remaining.substring(0, offset)
            Log.println(level, tag, chunk)
            // Leading and trailing characters up to ' ' are trimmed from the rest. For example, an
            // 8000-character message with no whitespace is logged as 3950, then 3950, then 100
            // characters.
            remaining = remaining.substring(offset).trim { it <= ' ' }
        }
        Log.println(level, tag, remaining)
    }
}
