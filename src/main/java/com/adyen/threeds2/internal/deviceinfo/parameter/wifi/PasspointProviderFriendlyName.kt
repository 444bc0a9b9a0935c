/*
 * Reports the Passpoint provider friendly name of the current Wi-Fi connection as a device
 * parameter result, and builds the class's IDENTIFIER string once when the class loads.
 * getDeviceParameterResult first checks the Wi-Fi state permission inherited from
 * WifiDeviceParameter, then asks the injected PasspointProvider for the name and maps the answer
 * to a success or a failure reason. The companion's init block calls initDecodeKeys before
 * decrypt, because decrypt reads the keys and the encodedBytes table that initDecodeKeys sets. The
 * counters callRound and callParity are shared by the instance method and the init block, each
 * stored modulo 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.decoding.ByteDecoderState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

/**
 * Any PasspointProvider can be passed in place of the default, which reads the name through the
 * platform WifiManager.
 */
internal class PasspointProviderFriendlyName(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
    private val passpointProvider: PasspointProvider = PasspointProviderFriendlyNameProvider(application)
) : WifiDeviceParameter(application, permissionChecker) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // With callRound at 0, i is 73, so callParity becomes 73 and the branch below is decided
        // by the SDK level alone.
        val i = callRound + 73
        callParity = i % 128
        // When i is odd and the device runs below API 29 (Q), the method skips every check and
        // falls through to UNSUPPORTED_OR_DEPRECATED.
        if (i % 2 == 0 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The permission is checked before the provider is called, so the provider never runs
            // without Wi-Fi state access.
            if (!isWifiStatePermissionGranted) {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                val i1 = callParity + 21
                callRound = i1 % 128
                if (i1 % 2 != 0) {
                    throw NullPointerException()
                }
                return failure
            }
            // The default provider returns null when there is no WifiManager or no connection
            // info.
            val friendlyName = passpointProvider.get()
            // Only null maps to NULL_OR_BLANK; a blank but non-null name is still returned as a
            // success.
            if (friendlyName != null) {
                return DeviceParameterResult.Success.StringValue(friendlyName)
            }
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    companion object {
        // 0xeb101c02a05692c5
        private const val XOR_MASK = -0x14efe3fd5fa96d3bL

        /**
         * Parity and round counters for decrypt, advanced modulo 128 as it runs.
         */
        private var decodeParity = 0
        private var decodeRound = 1
        /**
         * The three keys and encodedBytes stay at zero or null until initDecodeKeys runs.
         */
        private var indexKey = 0
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null
        private var callParity = 1
        private var charKey = 0
        private var lengthKey = 0

        /**
         * Assigned exactly once, in the init block below, from decrypt's output.
         */
        @JvmField
        val IDENTIFIER: String

        private var callRound = 0

        init {
            // Must come first, since decrypt combines its seeds with the keys and table set here.
            initDecodeKeys()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // compareTo yields -1, 0 or 1, so start lies within one of 1850398894.
            val start = 1850398894 - elapsedRealtimeNanos.compareTo(0L)
            // Color.blue(0) is 0, so charSeed is 1823115143.
            val charSeed = 1823115143 - Color.blue(0)
            // Any delay below 65536 shifts to 0, leaving lengthSeed at -22.
            val lengthSeed = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 22
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // compareTo yields -1, 0 or 1, so shift is -2, -3 or -4.
            val shift = (-3 - packedPositionForChild.compareTo(0L)).toShort()
            val mask = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) - 92).toByte()
            val out = arrayOfNulls<Any>(1)
            // decrypt writes its string into the single slot of out, which is then cast and
            // interned.
            decrypt(start, charSeed, lengthSeed, shift, mask, out)
            IDENTIFIER = (out[0] as String).intern()
            val flow = callParity + 69
            callRound = flow % 128
            if (flow % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string into out[0].
        private fun decrypt(start: Int, charSeed: Int, lengthSeed: Int, shift: Short, mask: Byte, out: Array<Any?>) {
            // state carries the read index, the count of chars emitted and the previous and
            // current char between steps.
            val state = ByteDecoderState()
            val builder = StringBuilder()
            // A combined length of -1 means the length is not given by the seed and must be read
            // from the encoded table.
            var length = InvalidInputException.combineWithKey(lengthSeed, lengthKey)
            val fromTable: Int
            if (length == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (k in 0 until size) {
                        copy[k] = HtmlChallengeInput.unmaskByte(bytes[k])
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    // The length comes from the table entry at the index combined from start and
                    // indexKey, offset by lengthKey and truncated to a byte.
                    length = ((encodedBytes!![InvalidInputException.combineWithKey(start, indexKey)].toLong() xor XOR_MASK)
                        .toInt().toByte() + (lengthKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![start + (indexKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, so out receives whatever the builder holds,
            // here nothing.
            if (length > 0) {
                val flow = decodeRound + 85
                decodeParity = flow % 128
                val first: Int
                val extra: Int
                // The counter's parity picks one of two formulas for the first read position.
                if (flow % 2 != 0) {
                    first = (start + length) / 2 shl (indexKey.toLong() xor XOR_MASK).toInt()
                    if (fromTable != 1) {
                        extra = 0
                    } else {
                        extra = 1
                    }
                } else {
                    first = start + length - 2 + (indexKey.toLong() xor XOR_MASK).toInt()
                    if (fromTable == 0) {
                        extra = 0
                    } else {
                        extra = 1
                    }
                }
                // The start moves one entry further when the length was taken from the table.
                state.index = first + extra
                (SDKNotInitializedException.computeFirstChar(state, charSeed, charKey, builder) as StringBuilder)
                    .append(state.currentChar)
                // Each later char is built on this one, so it must be saved before the loop.
                state.previousChar = state.currentChar
                var bytes = encodedBytes
                if (bytes != null) {
                    decodeParity = (decodeRound + 3) % 128
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (k in 0 until size) {
                        decodeParity = (decodeRound + 11) % 128
                        copy[k] = (bytes[k].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = copy
                }
                val useBytes: Int
                if (bytes != null) {
                    decodeParity = (decodeRound + 91) % 128
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                // Counting starts at 1 because the first char is already in the builder, so the
                // loop adds length - 1 more.
                state.count = 1
                decodeParity = (decodeRound + 7) % 128
                // Entries are read backwards through index--, and each new char is the previous
                // char plus the shifted, masked entry, so every char depends on all before it.
                while (state.count < length) {
                    if (useBytes != 0) {
                        // The byte table is used when encodedBytes is set; otherwise the short
                        // table is read.
                        val decodedByte = (encodedBytes!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                        state.currentChar = state.previousChar + ((decodedByte + shift).toByte().toInt() xor mask.toInt())
                    } else {
                        val decodedShort = (encodedShorts!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.currentChar = state.previousChar + ((decodedShort + shift).toShort().toInt() xor mask.toInt())
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.count++
                }
            }
            // The builder's content is always written to out, even when no chars were decoded.
            out[0] = builder.toString()
        }

        @JvmStatic
        fun initDecodeKeys() {
            indexKey = 837006742
            charKey = 855894655
            encodedBytes = byteArrayOf(42, 103, 108, -109)
            lengthKey = -1604939056
        }
    }
}
