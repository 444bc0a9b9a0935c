/*
 * Reads the Passpoint provider friendly name of the current Wi-Fi connection from the system
 * WifiManager. get decodes the system service name with the companion's decrypt, looks the service
 * up through the application context and reads the name from connectionInfo. Both branches of get
 * decode the same encoded string and differ only in how the seed is computed.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.view.ViewConfiguration

import atd.decoding.CharDecoderState

import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId

internal class PasspointProviderFriendlyNameProvider(private val application: Application) : PasspointProvider {

    /**
     * Returns null when the service is not a WifiManager or connectionInfo is null; the platform
     * may also return a null name.
     */
    override fun get(): String? {
        val i = callRound + 25
        callParity = i % 128
        val manager: WifiManager?
        if (i % 2 == 0) {
            val context: Context = application
            // Kotlin's shl uses only the low five bits of the shift count, so the seed is a single
            // set bit.
            val seed = 1 shl ViewConfiguration.getScrollDefaultDelay() * 17
            val out = arrayOfNulls<Any>(1)
            decrypt("\uc8e8\uc89f\u23e4\u7c2e\u7afc\uceaa\u384e\u3474", seed, out)
            val systemService = context.getSystemService((out[0] as String).intern())
            // The is check also rejects a null service, so no separate null test is needed.
            if (systemService !is WifiManager) {
                manager = null
            } else {
                manager = systemService
            }
        } else {
            val context: Context = application
            // Any delay below 65536 shifts to 0, giving a seed of 1.
            val seed = 1 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val out = arrayOfNulls<Any>(1)
            decrypt("\uc8e8\uc89f\u23e4\u7c2e\u7afc\uceaa\u384e\u3474", seed, out)
            val systemService = context.getSystemService((out[0] as String).intern())
            if (systemService !is WifiManager) {
                manager = null
            } else {
                manager = systemService
            }
        }
        if (manager != null) {
            val connectionInfo = manager.connectionInfo
            if (connectionInfo != null) {
                val passpointProviderFriendlyName = connectionInfo.passpointProviderFriendlyName
                // The counter is advanced only on the path that returns a name.
                callRound = (callParity + 101) % 128
                return passpointProviderFriendlyName
            }
        }
        return null
    }

    companion object {
        // 0x8a12e0e11025499f
        private const val XOR_MASK = -0x75ed1f1eefdab661L

        private var decodeParity = 0
        private var decodeRound = 1
        private var callParity = 1
        /**
         * Used both as given, when passed to the native helper, and XORed with XOR_MASK, when
         * preparing the chars.
         */
        private var charKey = 1288394482478878958L
        private var callRound = 0

        // Decodes an obfuscated string into out[0].
        private fun decrypt(encoded: String?, seed: Int, out: Array<Any?>) {
            // The counters advance on every call, whether or not the input is null.
            var flow = decodeParity
            decodeRound = (flow + 1) % 128
            var chars: CharArray? = null
            if (encoded != null) {
                flow += 75
                decodeRound = flow % 128
                if (flow % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            }
            val content = CharDecoderState()
            // The first four prepared chars serve as a key block for the rest.
            val decoded = CharDecoderState.prepareChars(charKey xor XOR_MASK, chars, seed)
            // Decoding starts after the key block, at index 4.
            content.index = 4
            while (true) {
                val index = content.index
                if (index >= decoded.size) {
                    break
                }
                val offset = index - 4
                content.offset = offset
                // Each char is XORed with the key-block char at index % 4 and passed to the native
                // helper with its offset from the key block, so equal chars at different offsets
                // decode differently.
                decoded[index] = SixGhzBandWifiFeatureSupport.h(
                    (decoded[index].code xor decoded[index % 4].code).toLong(), offset.toLong(),
                    charKey
                )
                SdkTransId.Companion.incrementIndex(content, content)
                decodeRound = (decodeParity + 9) % 128
            }
            // The four key-block chars are dropped from the result.
            out[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
