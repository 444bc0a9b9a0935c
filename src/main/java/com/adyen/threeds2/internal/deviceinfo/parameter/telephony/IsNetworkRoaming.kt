/*
 * Reports whether the device is roaming on its current network as a boolean device parameter, or
 * NULL_OR_BLANK when no TelephonyManager is available. The companion decodes IDENTIFIER at class
 * load. initKey first sets keyLong. decodeString then masks each encoded char through
 * SecurityCheckerImpl.maskChar, combines the result with the unmasked key and narrows it back to a
 * char. The counters are static and shared across instances.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.graphics.Color

import atd.decoding.CharMaskState
import atd.decoding.MaskIndexStepper

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl

/**
 * Internal model for Device Info Parameter.
 */
internal class IsNetworkRoaming(application: Application) : TelephonyDeviceParameter(application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        val phoneManager =
            telephonyManager
        // Only a non-null manager is queried; the roaming flag is read fresh on each call.
        if (phoneManager != null) {
            val step = nextState + 17
            lastState = step % 128
            val value: DeviceParameterResult.Success.BooleanValue
            if (step % 2 == 0) {
                value = DeviceParameterResult.Success.BooleanValue(
                    value = phoneManager.isNetworkRoaming()
                )
                19 / 0
            } else {
                value = DeviceParameterResult.Success.BooleanValue(
                    value = phoneManager.isNetworkRoaming()
                )
            }
            return value
        }
        // A missing manager maps to NULL_OR_BLANK, the same reason the other telephony parameters
        // here use.
        val failure = DeviceParameterResult.Failure(
            reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
        val step = lastState + 35
        nextState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {
        // Flow counters; they only steer the branches below.
        private var previousState: Int = 0
        private var currentState: Int = 1
        private var lastState: Int = 1
        /**
         * Zero until initKey runs; decodeString XORs it with a constant to get the working key, so
         * initKey must come first.
         */
        private var keyLong: Long = 0L
        private var nextState: Int = 0

        /**
         * Parameter identifier, decoded when the class is loaded.
         */
        @JvmField
        val IDENTIFIER: String = run {
            initKey()
            // Color.alpha(0) is 0, so seed is 33937.
            val seed = Color.alpha(/* color = */ 0) + 33937
            val output = arrayOfNulls<Any>(1)
            decodeString("\ub6ff\u321f\ubfae\u3b3e", seed, output)
            (output[0] as String).intern()
        }.also {
            nextState = (lastState + 27).rem(other = 128)
        }

        @JvmStatic
        fun initKey() {
            keyLong = -5329412835512077057L
        }

        /**
         * Unmasks each character of [encoded] with [keyLong] and stores the result in [output].
         */
        private fun decodeString(
            encoded: String?,
            seed: Int,
            output: Array<Any?>
        ) {
            val i = previousState + 33
            currentState = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            // encoded is nullable but dereferenced with !! below, so a null string throws
            // NullPointerException.
            val inputCharArray = encoded?.toCharArray()
            val maskState = CharMaskState()
            maskState.seed = seed
            val length = inputCharArray!!.size
            // Two passes: the first fills resultLongArray with the masked, keyed values, and the
            // second narrows each one to a char.
            val resultLongArray = LongArray(length)
            maskState.index = 0
            while (true) {
                val index = maskState.index
                if (index >= inputCharArray.size) {
                    break
                }
                val step = previousState + 103
                currentState = step % 128
                if (step % 2 == 0) {
                    resultLongArray[index] = SecurityCheckerImpl.maskChar(inputCharArray[index], maskState, maskState) %
                        (keyLong xor 0x6ccfc9ec45e78241L)
                } else {
                    val masked = SecurityCheckerImpl.maskChar(inputCharArray[index], maskState, maskState)
                    resultLongArray[index] = keyLong xor 0x6ccfc9ec45e78241L xor masked
                }
                // advance moves maskState.index, and the loop ends only when that index reaches
                // the array size.
                MaskIndexStepper.advance(maskState, maskState)
            }
            val finalStringCharArray = CharArray(length)
            // The index is reset so the second pass walks the same positions from 0.
            maskState.index = 0
            while (true) {
                val index = maskState.index
                if (index >= inputCharArray.size) {
                    break
                }
                currentState = (previousState + 87) % 128
                // Only the low 16 bits survive; for example, 0x10041L becomes 'A' (0x0041).
                finalStringCharArray[index] = resultLongArray[index].toInt().toChar()
                MaskIndexStepper.advance(maskState, maskState)
            }
            output[0] = String(finalStringCharArray)
        }
    }
}
