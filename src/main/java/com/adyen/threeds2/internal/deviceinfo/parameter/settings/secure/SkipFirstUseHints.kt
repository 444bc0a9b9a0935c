/*
 * Reports another secure-settings flag as a boolean parameter, with no API-level check.
 * getDeviceParameterResult decodes the key, reads it through the injected Settings, and returns a
 * BooleanValue when the text parses; otherwise it returns a NULL_OR_BLANK failure. The companion
 * init runs initializeKeys before decoding IDENTIFIER. Counters in the companion are updated on
 * each call and shared by all instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.decode.BlockCursor

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.toBooleanOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

internal class SkipFirstUseHints constructor(
    application: Application,
    private val settings: Settings = SecureSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // branchCounter starts at 1, so the first call sets resultCounter to 108.
        resultCounter = (branchCounter + 107) % 128
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // blockOffset is 1 minus the sign of the packed position, so it is 0, 1 or 2.
        val blockOffset = 1 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
        val value = settings.get(decode("", blockOffset).intern())
        if (value != null) {
            // On the first call 108 + 51 = 159 is odd, so no exception is thrown. An odd
            // branchCounter always gives an even resultCounter, which keeps this check odd.
            val check = resultCounter + 51
            branchCounter = check % 128
            val parsed = value.toBooleanOrNull()
            if (check % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Text that does not parse ends at the same failure as a missing key.
            if (parsed != null) {
                // 108 + 109 = 217 on the first call, which is odd, so the success is returned.
                val next = resultCounter + 109
                branchCounter = next % 128
                if (next % 2 == 0) {
                    DeviceParameterResult.Success.BooleanValue(parsed)
                    throw NullPointerException()
                }
                return DeviceParameterResult.Success.BooleanValue(parsed)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var decodeCounter = 0
        private var decodeSeed = 1
        private var longKey = 0L
        private var branchCounter = 1
        private var resultCounter = 0

        @JvmField
        val IDENTIFIER: String

        init {
            initializeKeys()
            // blockOffset is 1 minus the scroll bar size shifted right by 8 bits.
            val blockOffset = 1 - (ViewConfiguration.getScrollBarSize() shr 8)
            IDENTIFIER = decode("", blockOffset).intern()
            // branchCounter 1 + 9 = 10 is even, so init completes and resultCounter starts at 10.
            val check = branchCounter + 9
            resultCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initializeKeys() {
            longKey = -4526486752483178402L
        }

        // Decodes an obfuscated string constant.
        @JvmStatic
        private fun decode(cipherText: String, blockOffset: Int): String {
            // prepareBlock returns chars whose first four act as a repeating key. Each later char
            // at position p is XORed with block[p % 4] and unmasked with offset p - 4 and longKey.
            // The block needs at least four chars for the final String call.
            decodeSeed = (decodeCounter + 101) % 128
            val chars = cipherText.toCharArray()
            val cursor = BlockCursor()
            val block = BlockCursor.prepareBlock(longKey xor 0x8a12e0e11025499fuL.toLong(), chars, blockOffset)
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= block.size) {
                    break
                }
                cursor.offset = position - 4
                val offset = cursor.offset
                block[position] = SixGhzBandWifiFeatureSupport.unmaskChar(
                    block[position].code xor block[position % 4].code, offset, longKey
                )
                // advance must move cursor.position forward, since the loop ends only when
                // position reaches the block size.
                SdkTransId.advance(cursor, cursor)
            }
            // Slicing from index 4 drops the four key chars from the result.
            val result = String(block, 4, block.size - 4)
            // On the first call decodeSeed is 101 and check is 170, which is even, so the string
            // is returned. decodeCounter then stays even, which keeps check even.
            val check = decodeSeed + 69
            decodeCounter = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
    }
}
