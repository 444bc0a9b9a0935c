/*
 * Carries a challenge failure's error type, result code and message field beside the exception
 * message. messageField defaults to NONE, and @JvmOverloads gives Java callers a constructor
 * without it. Each getter returns its stored value while advancing the shared companion counters
 * counterState and nextState.
 */
package com.adyen.threeds2.internal.exception

import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType
import com.adyen.threeds2.internal.result.MessageField
import com.adyen.threeds2.internal.result.ResultCode
import unnamed.BitMath

class ThreeDS2ChallengeException @JvmOverloads constructor(
    message: String,
    errorType: ErrorType,
    resultCode: ResultCode,
    messageField: MessageField = MessageField.NONE,
) : Exception(message) {

    val protocolErrorType: ErrorType = errorType
        get() {
            val n = nextState
            // These expressions reduce to i2 = n + 0x59: i is n xor 0x59, i1 is (n and 0x59) shl
            // 1, and (i and i1) + (i or i1) equals i + i1. With n = 1, i2 is 90.
            val i = (n and 0x59.inv()) or (n.inv() and 0x59)
            val i1 = -(-((n and 0x59) shl 1))
            val i2 = (i and i1) + (i or i1)
            counterState = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            val value = field
            val i3 = n and 0x63
            counterState = BitMath.combineModulo(((n xor 0x63) or i3) shl 1, (-((n or 0x63) and i3.inv())).inv(), 1, 128)
            return value
        }

    val resultCode: ResultCode = resultCode
        get() {
            val i = counterState
            val value = field
            nextState = BitMath.combineModulo(
                (i and 0x51.inv()) or (i.inv() and 0x51),
                (-(-((i and 0x51) shl 1))).inv(),
                1,
                128
            )
            return value
        }

    val messageField: MessageField = messageField
        get() {
            val i = nextState + 15
            counterState = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return field
        }

    companion object {
        private var counterState = 0
        private var nextState = 1

        init {
            nextState = 1
            val i = counterState
            // The expression equals counterState + 91, so with counterState at 0, nextState
            // becomes 91 and replaces the 1 assigned just above.
            nextState = ((i xor 92) + ((i and 92) shl 1) - 1) % 128
        }
    }
}
