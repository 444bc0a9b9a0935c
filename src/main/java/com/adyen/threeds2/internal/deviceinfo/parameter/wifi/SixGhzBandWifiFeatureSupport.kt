/*
 * Reports whether the device supports the 6 GHz Wi-Fi band, as true, false or null when the
 * service lookup does not give a WifiManager. isSupported decodes the service name with the
 * companion's decrypt and reads is6GHzBandSupported from the manager. The companion loads a native
 * library when it is first initialized; that library supplies the external function h, which the
 * decoder in PasspointProviderFriendlyNameProvider calls.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils

import atd.decoding.LongDecoderSteps
import atd.decoding.LongDecoderState

import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

internal class SixGhzBandWifiFeatureSupport(
    private val application: Application
) : WifiFeatureSupport {

    /**
     * The nullable Boolean keeps "not supported" apart from "could not be checked".
     */
    override fun isSupported(): Boolean? {
        val i = callRound + 57
        callParity = i % 128
        val manager: WifiManager?
        if (i % 2 == 0) {
            val context: Context = application
            // Searching an empty string gives -1, so key is 64871.
            val key = TextUtils.indexOf("", '-', 0, 1) + 64872
            val out = arrayOfNulls<Any>(1)
            decrypt("\u664d\u9b34\u9c92\u9e66", key, out)
            val systemService = context.getSystemService((out[0] as String).intern())
            if (systemService is WifiManager) {
                manager = systemService
            } else {
                // The counter moves only when the lookup fails.
                callRound = (callParity + 19) % 128
                manager = null
            }
        } else {
            val context: Context = application
            // Also -1 on an empty string, so both branches use the same key, 64871.
            val key = TextUtils.indexOf("", '0', 0, 0) + 64872
            val out = arrayOfNulls<Any>(1)
            decrypt("\u664d\u9b34\u9c92\u9e66", key, out)
            val systemService = context.getSystemService((out[0] as String).intern())
            if (systemService is WifiManager) {
                manager = systemService
            } else {
                callRound = (callParity + 19) % 128
                manager = null
            }
        }
        if (manager != null) {
            return manager.is6GHzBandSupported
        }
        return null
    }

    companion object {
        private var decodeParity = 0
        private var decodeRound = 1

        init {
            // This runs before any call to h can resolve; if the library cannot be loaded, the JVM
            // throws UnsatisfiedLinkError.
            System.loadLibrary("cfb344")
        }

        private var callRound = 0
        private var callParity = 1
        private var charKey = -2867516355715734405L

        // Decodes an obfuscated string into out[0].
        private fun decrypt(s: String?, key: Int, out: Array<Any?>) {
            // A null input fails at the !! below, so callers must pass a string.
            val encryptedData: CharArray? = s?.toCharArray()
            val ems = LongDecoderState()
            ems.key = key
            val length = encryptedData!!.size
            val longs = LongArray(length)
            ems.index = 0
            while (true) {
                val index = ems.index
                if (index >= encryptedData.size) {
                    break
                }
                // Each char's parity step picks between dividing and XORing the transformed value
                // by the constant-masked charKey.
                val flow = decodeParity + 3
                decodeRound = flow % 128
                if (flow % 2 == 0) {
                    longs[index] = SecurityCheckerImpl.transformChar(encryptedData[index], ems, ems) /
                        (charKey and 0x6ccfc9ec45e78241L)
                } else {
                    val transformed = SecurityCheckerImpl.transformChar(encryptedData[index], ems, ems)
                    longs[index] = charKey xor 0x6ccfc9ec45e78241L xor transformed
                }
                LongDecoderSteps.incrementIndex(ems, ems)
            }
            // A second pass turns each long into a char.
            val decoded = CharArray(length)
            ems.index = 0
            while (true) {
                val index = ems.index
                if (index >= encryptedData.size) {
                    break
                }
                decodeParity = (decodeRound + 19) % 128
                // toInt then toChar keep only the low 16 bits of each long.
                decoded[index] = longs[index].toInt().toChar()
                LongDecoderSteps.incrementIndex(ems, ems)
            }
            out[0] = String(decoded)
        }

        // Native helper used to decode obfuscated characters.
        @JvmStatic
        external fun h(value: Long, index: Long, key: Long): Char
    }
}
