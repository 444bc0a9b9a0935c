/*
 * Reports whether the device can send and receive SMS as a boolean device parameter, or
 * NULL_OR_BLANK without a TelephonyManager. IDENTIFIER is decoded at class load. initKey sets
 * keyLong, and XorCharState.prepareChars builds a working char array from the unmasked key, the
 * encoded string and the seed. decodeString then XORs each char from index 4 onward with one of
 * the first four and unmasks it with SixGhzBandWifiFeatureSupport.unmaskChar.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.ImageFormat

import atd.decoding.XorCharState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport

/**
 * Internal model for Device Info Parameter.
 */
internal class IsSmsCapable(application: Application) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // This local shadows the inherited property, so the null check and the query use one read.
        val telephonyManager = telephonyManager

        if (telephonyManager != null) {
            nextState = (lastState + 63).rem(
                other = 128)
            val value = DeviceParameterResult.Success.BooleanValue(
                value = telephonyManager.isSmsCapable()
            )
            lastState = (nextState + 45).rem(other = 128)
            return value
        }
        return DeviceParameterResult.Failure(reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }


    companion object {
        // Flow counters; they only steer the branches below.
        private var previousState: Int = 0
        private var currentState: Int = 1
        private var lastState: Int = 1
        private var keyLong: Long = 0L
        private var nextState: Int = 0

        /**
         * Parameter identifier, decoded when the class is loaded.
         */
        @JvmField
        val IDENTIFIER: String = run {
            initKey()
            // The seed is the negated bits-per-pixel of image format 0.
            val seed = -ImageFormat.getBitsPerPixel(/* format = */ 0)
            val output = arrayOfNulls<Any>(1)
            decodeString("\u7250\u95de\u2e03\u3ac8\u7211\u63e1\uc22f\ud8d1", seed, output)
            (output[0] as String).intern()
        }.also { nextState = (lastState + 15).rem(other = 128) }

        @JvmStatic
        fun initKey() {
            keyLong = -7740098599788363888L
        }

        /**
         * Decodes [encoded]; the first four characters only seed the XOR chain and are dropped.
         */
        private fun decodeString(encoded: String?, seed: Int, output: Array<Any?>) {
            val step = currentState + 27
            previousState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val inputCharArray = encoded?.toCharArray()
            val key = XorCharState()
            // The working array must hold at least four chars, since positions 0 to 3 serve as XOR
            // partners for every later char.
            val resultCharArray = XorCharState.prepareChars(keyLong xor -0x75ed1f1eefdab661L, inputCharArray, seed)
            key.position = 4
            while (true) {
                val position = key.position
                if (position >= resultCharArray.size) {
                    break
                }
                currentState = (previousState + 13) % 128
                // offset counts the kept chars from zero; for example, position 6 gives offset 2
                // and XOR partner 6 % 4 = 2.
                key.offset = position - 4
                val offset = key.offset
                resultCharArray[position] = SixGhzBandWifiFeatureSupport.unmaskChar(
                    resultCharArray[position].code xor resultCharArray[position % 4].code,
                    offset,
                    keyLong
                )
                // nextPosition advances key.position, and the loop relies on it to reach the array
                // size and stop.
                SdkTransId.nextPosition(key, key)
            }
            // A working array of n chars yields a string of n - 4 chars.
            output[0] = String(resultCharArray, 4, resultCharArray.size - 4)
        }
    }
}
