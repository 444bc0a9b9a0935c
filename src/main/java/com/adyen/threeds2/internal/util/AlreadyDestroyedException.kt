/*
 * Exception thrown when a destroyed value is read, with a message built anew for each instance.
 * buildMessage derives a seed by shifting the system scroll bar size right by 8 bits, then calls
 * decode. decode applies OffsetCipherState.transform and then a second keyed pass, and
 * buildMessage interns the resulting string.
 */
package com.adyen.threeds2.internal.util

import android.view.ViewConfiguration
import atd.strings.OffsetCipherState
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

internal class AlreadyDestroyedException : Exception(buildMessage()) {
    private companion object {
        private const val MESSAGE_KEY = -6125599370752393405L

        private fun buildMessage() : kotlin.String {
            val seed = ViewConfiguration.getScrollBarSize() shr 8
            return decode("", seed).intern()
        }

        // The first four decoded characters key the rest and are left out of the result
        private fun decode(encoded: String, seed: Int): String {
            val chars = encoded.toCharArray()
            val state = OffsetCipherState()
            val decoded: CharArray = OffsetCipherState.transform(MESSAGE_KEY xor -0x75ed1f1eefdab661L, chars, seed)
            state.index = 4
            // Nothing in this loop moves state.index except SdkTransId.advanceState, so the loop
            // ends only when that call moves the index forward.
            while (state.index < decoded.size) {
                val index = state.index
                state.offset = index - 4
                // For example, index 6 is XORed with the character at index 2 (6 % 4), then mixed
                // with offset 2 and MESSAGE_KEY.
                decoded[index] = SixGhzBandWifiFeatureSupport.mixChar(
                    decoded[index].code xor decoded[index % 4].code, state.offset, MESSAGE_KEY
                )
                SdkTransId.advanceState(state, state)
            }
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
