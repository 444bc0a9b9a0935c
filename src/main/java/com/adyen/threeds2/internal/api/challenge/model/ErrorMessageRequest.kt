/*
 * Builds the error message used in a challenge exchange. The constructor passes the message type,
 * transaction identifiers, protocol version and optional reference number to MessageRequest, and
 * keeps the error type and detail itself. serialize adds error code, description and detail to the
 * parent's JSON, plus two fields whose values come from decodeString. clear destroys the detail,
 * so serialize has to run before it.
 */
package com.adyen.threeds2.internal.api.challenge.model

import android.view.KeyEvent
import android.view.ViewConfiguration

import atd.cipher.CipherState

import com.adyen.threeds2.internal.api.Response
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType
import com.adyen.threeds2.internal.deviceinfo.parameter.bluetooth.mixRound
import com.adyen.threeds2.internal.result.MessageField
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers
import com.adyen.threeds2.internal.util.DestroyableString

import org.json.JSONException
import org.json.JSONObject

/**
 * The protocol version and reference number are wrapped in DestroyableString here, and a null
 * reference number stays null.
 */
internal class ErrorMessageRequest constructor(
    errorType: ErrorType?,
    transactionIdentifiers: TransactionIdentifiers,
    detail: DestroyableString,
    protocolVersion: String,
    acsReferenceNumber: String? = null) : MessageRequest(
    MessageType.ERROR,
    transactionIdentifiers,
    DestroyableString(protocolVersion),
    acsReferenceNumber?.let { DestroyableString(it) }) {

    // Returns false, so this message is sent without encryption.
    override fun requiresEncryption(): Boolean {
        guardSeed = (guardIndex + 95) % 128
        return false
    }

    @Throws(JSONException::class)
    override fun serialize(): JSONObject {
        return super.serialize().apply {
            // When errorType is null, let yields null, so the error code field is put with a null
            // value.
            put(MessageField.ERROR_CODE.identifier, errorType?.let {
                guardSeed = (guardIndex + 61) % 128
                it.errorCode
            })
            // The component value is deciphered at run time from an encoded literal, not stored as
            // plain text.
            put(MessageField.ERROR_COMPONENT.identifier, decodeString("\ucd53\u3745", KeyEvent.getDeadChar(0, 0) + 1).intern())
            put(MessageField.ERROR_DESCRIPTION.identifier, errorType?.let {
                guardSeed = (guardIndex + 47) % 128
                it.errorDescription
            })
            put(MessageField.ERROR_MESSAGE_TYPE.identifier, decodeString("\ufdca\u493e\uf2ac\u3b8f", 4 - (ViewConfiguration.getFadingEdgeLength() shr 16)).intern())
            // Reads the detail's current value, which is only valid until clear destroys it.
            put(MessageField.ERROR_DETAIL.identifier, detail.value)
        }
    }

    // Clears the parent's fields, drops the error type and destroys the detail, so this object
    // cannot be serialized meaningfully afterwards.
    override fun clear() {
        val seed = guardSeed + 35
        guardIndex = seed % 128
        if (seed % 2 != 0) {
            super.clear()
            errorType = null
            detail.destroy()
            val unused = 53 / 0
        } else {
            super.clear()
            errorType = null
            detail.destroy()
        }
        guardSeed = (guardIndex + 99) % 128
    }

    // This is a var so that clear can null it, while detail stays val because it is destroyed in
    // place.
    private var errorType: ErrorType? = errorType
    private val detail: DestroyableString = detail

    companion object {
        private var scratchIndex = 0

        private var scratchSeed = 1

        private var guardIndex = 0

        private var guardSeed = 1

        /**
         * These are key characters: keyA and keyB are XORed with a fixed mask in every round,
         * while keyC and keyD go to mixRound unchanged.
         */
        private var keyA = '\ud8c2'

        private var keyB = '\ubfc1'

        private var keyC = '\u246f'

        private var keyD = '\ufcb6'

        // Deciphers an encoded string two characters at a time and keeps the first `length` characters.
        private fun decodeString(str: String?, length: Int): String {
            var chars: CharArray? = null
            if (str != null) {
                val seed = scratchSeed + 61
                scratchIndex = seed % 128
                if (seed % 2 != 0) {
                    chars = str.toCharArray()
                    val unused = 57 / 0
                } else {
                    chars = str.toCharArray()
                }
            }
            // Throws a NullPointerException for a null str, because chars then stays null.
            val source = chars!!
            val state = CipherState()
            // decoded is as long as the source, and length picks how many leading characters are
            // returned.
            val decoded = CharArray(source.size)
            state.index = 0
            val block = CharArray(2)
            scratchIndex = (scratchSeed + 15) % 128
            // Each pass deciphers one pair of characters held in block, and Response.advance moves
            // state.index on.
            while (state.index < source.size) {
                var position = state.index
                val seed = scratchSeed + 25
                scratchIndex = seed % 128
                var round: Int
                if (seed % 2 != 0) {
                    block[1] = source[position]
                    block[1] = source[position]
                    round = 1
                } else {
                    block[0] = source[position]
                    position++
                    block[1] = source[position]
                    round = 0
                }
                // sum drops by 40503 per round, so it goes from 58224 to 17721 and then to -22782,
                // giving each round a different sum.
                var sum = 58224

                while (round < 16) {
                    scratchSeed = (scratchIndex + 99) % 128
                    block[1] = mixRound(block[1], ((keyA.code.toLong() xor -0x4FF07AC7FF3D2145L).toInt().toChar().code + (block[0].code shl 4)) xor (sum + block[0].code), block[0].code.ushr(5), keyC)
                    block[0] = mixRound(block[0], ((keyB.code.toLong() xor -0x4FF07AC7FF3D2145L).toInt().toChar().code + (block[1].code shl 4)) xor (sum + block[1].code), block[1].code.ushr(5), keyD)
                    sum -= 40503
                    round++
                }
                // The pair is written at state.index and state.index + 1, so the source needs an
                // even length.
                val index = state.index
                decoded[index] = block[0]
                decoded[index + 1] = block[1]
                Response.advance(state, state)
            }
            return String(decoded, 0, length)
        }
    }
}
