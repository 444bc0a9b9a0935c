/*
 * Holds the transaction id, error message and details of a protocol error, and each getter returns
 * one of them while stepping the shared counters stateOne and stateTwo modulo 128. toString
 * decodes three label strings with decryptString and puts transactionId after the first label and
 * errorMessage after the second. It then passes the joined text to g.e. decryptString works on the
 * first key3 chars in three ordered stages: it shifts and transforms each char, rotates left by
 * len, and then reverses if asked.
 */
package com.adyen.threeds2.internal.event

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.decoder.DecoderState
import com.adyen.threeds2.ErrorMessage
import com.adyen.threeds2.ProtocolErrorEvent
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput
import com.adyen.threeds2.internal.security.checker.MaliciousApps
import com.microsoft.clarity.zf.g

class ProtocolErrorEventImpl(
    private val transactionId: String?,
    private val errorMessage: ErrorMessage,
    private val additionalDetails: String,
) : ProtocolErrorEvent {
    companion object {
        private var stepA = 0
        private var stepB = 1
        private var stateOne = 1
        private var decodeKey = 794116329
        private var stateTwo = 0

        // Decodes an obfuscated string into out[0]: shifts and transforms each char, rotates, optionally reverses.
        @JvmStatic
        private fun decryptString(
            encoded: String?,
            reverse: Boolean,
            key2: Int,
            key3: Int,
            len: Int,
            out: Array<Any?>,
        ) {
            // encoded may be null only when key3 is zero, since otherwise chars!! throws. It must
            // also hold at least key3 chars.
            var chars: CharArray? = null
            if (encoded != null) {
                chars = encoded.toCharArray()
                stepB = (stepA + 61) % 128
            }

            var result = CharArray(key3)
            val ptr = DecoderState()
            ptr.index = 0
            while (true) {
                val i = ptr.index
                if (i >= key3) {
                    break
                }
                ptr.currentChar = chars!![i]
                // Each char is shifted by key2 and then passed with decodeKey to
                // TextChallengeInput.transformChar. The loop depends on MaliciousApps.advanceState
                // raising ptr.index to key3.
                result[i] = ptr.currentChar + key2
                result[i] = TextChallengeInput.transformChar(result[i], decodeKey)
                MaliciousApps.advanceState(ptr, ptr)
            }

            if (len > 0) {
                stepB = (stepA + 63) % 128
                ptr.rotation = len
                val buffer = CharArray(key3)
                // Rotates left by len using a copy: with key3 = 5, len = 2 and "abcde",
                // buffer[0..1] "ab" lands at result[3..4] and buffer[2..4] "cde" at result[0..2],
                // giving "cdeab". A len above key3 makes arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(result, 0, buffer, 0, key3)
                var rotateLength = ptr.rotation
                System.arraycopy(buffer, 0, result, key3 - rotateLength, rotateLength)
                rotateLength = ptr.rotation
                System.arraycopy(buffer, rotateLength, result, 0, key3 - rotateLength)
            }

            if (reverse) {
                val buffer = CharArray(key3)
                ptr.index = 0
                while (true) {
                    val k = ptr.index
                    if (k >= key3) {
                        break
                    }
                    // Reversal runs after rotation, so "cdeab" becomes "baedc". Swapping the two
                    // steps would change the result.
                    buffer[k] = result[key3 - k - 1]
                    MaliciousApps.advanceState(ptr, ptr)
                }
                result = buffer
            }
            out[0] = String(result)
        }
    }

    override fun getAdditionalDetails(): String {
        // The counter writes around the read leave the returned value unchanged.
        stateTwo = (stateOne + 123) % 128
        val v = additionalDetails
        stateOne = (stateTwo + 101) % 128
        return v
    }

    override fun getErrorMessage(): ErrorMessage {
        stateTwo = (stateOne + 101) % 128
        val e = errorMessage
        val n = stateTwo + 31
        stateOne = n % 128
        if (n % 2 == 0) {
            throw NullPointerException()
        }
        return e
    }

    override fun getSDKTransactionID(): String? {
        stateOne = (stateTwo + 121) % 128
        val v = transactionId
        stateTwo = (stateOne + 5) % 128
        return v
    }

    override fun toString(): String {
        // Each label is decoded into its own one-slot array and interned before it is appended.
        // The append order fixes the text as label, transactionId, label, errorMessage, label.
        val builder = StringBuilder()
        val result0 = arrayOfNulls<Any>(1)
        decryptString(
            "", false,
            Color.argb(0, 0, 0, 0) + 239,
            TextUtils.lastIndexOf("", '0', 0) + 45,
            22 - KeyEvent.keyCodeFromString(""),
            result0
        )
        builder.append((result0[0] as String).intern()).append(transactionId)

        val scrollFriction = ViewConfiguration.getScrollFriction()
        val result1 = arrayOfNulls<Any>(1)
        decryptString(
            "", false,
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 245,
            27 - KeyEvent.normalizeMetaState(0),
            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19,
            result1
        )
        builder.append((result1[0] as String).intern()).append(errorMessage)

        val result2 = arrayOfNulls<Any>(1)
        decryptString(
            "", false,
            (ViewConfiguration.getScrollBarSize() shr 8) + 212,
            13 - ExpandableListView.getPackedPositionType(0L),
            7 - (KeyEvent.getMaxKeyCode() shr 16),
            result2
        )
        // The full builder text, including the last label, goes through g.e, and its return value
        // is what toString yields.
        val text = g.e(builder.append((result2[0] as String).intern()).toString())
        stateOne = (stateTwo + 87) % 128
        return text
    }
}
