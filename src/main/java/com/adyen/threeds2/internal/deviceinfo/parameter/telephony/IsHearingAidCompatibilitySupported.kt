/*
 * Reports whether the phone supports hearing-aid compatibility as a boolean device parameter.
 * getDeviceParameterResult returns UNSUPPORTED_OR_DEPRECATED below API 23 and NULL_OR_BLANK when
 * no TelephonyManager is available. Otherwise it wraps the manager's answer. The companion builds
 * IDENTIFIER once at class load: initKeyTables sets the key fields, the seeds are derived from
 * framework calls on fixed arguments, and decodeString rebuilds the string one char at a time,
 * with each char offset from the one before. The counters are static and shared by every instance
 * and call.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.decoding.CharChainState

import com.adyen.threeds2.exception.InvalidInputException
import com.adyen.threeds2.exception.SDKNotInitializedException
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * Internal model for Device Info Parameter.
 */
internal class IsHearingAidCompatibilitySupported(
    application: Application
) : TelephonyDeviceParameter(application = application) {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        keyCodeFromString = (clientId + 23) % 128
        // TelephonyManager.isHearingAidCompatibilitySupported exists only from API 23, so older
        // devices are reported as unsupported before the manager is touched.
        if (Build.VERSION.SDK_INT < 23) {
            val result = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            val displayIndex = clientId + 13
            keyCodeFromString = displayIndex % 128
            if (displayIndex % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }
        // A null manager skips the query and falls through to NULL_OR_BLANK.
        val phoneManager = telephonyManager
        if (phoneManager != null) {
            val displayIndex = clientId + 71
            keyCodeFromString = displayIndex % 128
            val parity = displayIndex % 2
            val successContainer = DeviceParameterResult.Success.BooleanValue(
                value = phoneManager.isHearingAidCompatibilitySupported()
            )
            if (parity != 0) {
                throw NullPointerException()
            }
            return successContainer
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        // Flow counters; they only steer the branches below.
        private var previousState: Int = 0
        private var currentState: Int = 1
        private var keyCode: Int = 0
        private var encodedShorts: ShortArray? = null
        private var setupProcessClient: Int = 0
        private var keyShort: Int = 0
        /**
         * While keyByte is non-null, decodeString reads key data from it instead of encodedShorts,
         * and it indexes keyByte with !!.
         */
        private var keyByte: ByteArray? = null
        private var clientId: Int = 1
        private var keyCodeFromString: Int = 0

        /**
         * Parameter identifier, decoded when the class is loaded.
         */
        @JvmField
        val IDENTIFIER: String = run {
            // Must run first so that keyByte, keyShort, keyCode and setupProcessClient hold their
            // values when decodeString reads them.
            initKeyTables()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // compareTo reduces the timeout to its sign, so offset is the constant minus 1 for any
            // positive timeout.
            val offset = -85101253 - globalActionKeyTimeout.compareTo(0L)
            // getPackedPositionGroup(0L) is 0, so firstCharSeed equals the constant.
            val firstCharSeed = ExpandableListView.getPackedPositionGroup(0L) + 2135845794
            // MeasureSpec.getMode(0) is 0, so lengthSeed is -34.
            val lengthSeed = -34 - View.MeasureSpec.getMode(0)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // The sign of the packed child position, from -1 to 1, shifts the -60 base.
            val shift = (packedPositionForChild.compareTo(0L) - 60).toShort()
            val mask = (TextUtils.indexOf("", "", 0, 0) + 12).toByte()
            val output = arrayOfNulls<Any>(1)
            decodeString(offset, firstCharSeed, lengthSeed, shift, mask, output)
            (output[0] as String).intern()
        }.also {
            val step = clientId + 103
            keyCodeFromString = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Rebuilds a string by chaining each decoded character onto the previous one.
         */
        private fun decodeString(
            offset: Int,
            firstCharSeed: Int,
            lengthSeed: Int,
            shift: Short,
            mask: Byte,
            output: Array<Any?>
        ) {
            val chainState = CharChainState()
            val builder = StringBuilder()
            // When mixIndex of lengthSeed and keyCode is -1, the char count is instead read from
            // the key data. The same flag later adds one to the start index.
            var count = InvalidInputException.mixIndex(lengthSeed, keyCode)
            val needsDecoding = count == -1
            if (needsDecoding) {
                var bytes = keyByte
                if (bytes != null) {
                    val size = bytes.size
                    val unmasked = ByteArray(size)
                    for (index in 0 until size) {
                        unmasked[index] = HtmlChallengeInput.unmaskByte(bytes[index])
                    }
                    bytes = unmasked
                }
                // When keyByte is set, the count is one key byte plus the unmasked keyCode,
                // narrowed to a byte; otherwise it comes from encodedShorts, narrowed to a short.
                count = if (bytes != null) {
                    currentState = (previousState + 69) % 128
                    ((keyByte!![InvalidInputException.mixIndex(offset, keyShort)].toLong() xor -0x14efe3fd5fa96d3bL)
                        .toInt().toByte() + (keyCode.toLong() xor -0x14efe3fd5fa96d3bL).toInt()).toByte().toInt()
                } else {
                    ((encodedShorts!![offset + (keyShort.toLong() xor -0x14efe3fd5fa96d3bL).toInt()].toLong()
                            xor -0x14efe3fd5fa96d3bL).toInt().toShort()
                            + (keyCode.toLong() xor -0x14efe3fd5fa96d3bL).toInt()).toShort().toInt()
                }
            }
            // A count of zero or less skips decoding, leaving the builder empty so that output
            // gets an empty string.
            if (count > 0) {
                // Reading starts count - 2 past offset, shifted by the unmasked keyShort and by
                // one more when the count was read from the data. Chars are then read backwards
                // from that index.
                val start = offset + count - 2 + (keyShort.toLong() xor -0x14efe3fd5fa96d3bL).toInt()
                val extra: Int
                if (needsDecoding) {
                    previousState = (currentState + 107) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                chainState.dataIndex = start + extra
                (SDKNotInitializedException.startChain(chainState, firstCharSeed, setupProcessClient, builder) as StringBuilder)
                    .append(chainState.currentChar)
                // previousChar carries each decoded char into the next char's sum.
                chainState.previousChar = chainState.currentChar
                var bytes = keyByte
                if (bytes != null) {
                    val step = previousState + 39
                    currentState = step % 128
                    val size = bytes.size
                    val unmasked = ByteArray(size)
                    var index = if (step % 2 == 0) 1 else 0
                    while (index < size) {
                        val innerStep = previousState + 45
                        currentState = innerStep % 128
                        if (innerStep % 2 == 0) {
                            unmasked[index] = (bytes[index] * -1508675077563575611L).toInt().toByte()
                            index %= 0
                            continue
                        }
                        unmasked[index] = (bytes[index].toLong() xor -0x14efe3fd5fa96d3bL).toInt().toByte()
                        index++
                    }
                    bytes = unmasked
                }
                // The data source is fixed once, before the loop: keyByte when it is set,
                // otherwise encodedShorts.
                val useBytes: Boolean
                if (bytes != null) {
                    previousState = (currentState + 65) % 128
                    useBytes = true
                } else {
                    useBytes = false
                }
                // Position starts at 1 because startChain supplied the first char, so the loop
                // adds count - 1 more. Each new char is the previous char plus ((value + shift),
                // narrowed, XOR mask). For example, a previous 'a' (97) and an XOR result of 1
                // give 'b' (98).
                chainState.position = 1
                while (chainState.position < count) {
                    if (useBytes) {
                        // dataIndex-- reads the current element, then steps back, so the data is
                        // consumed from the start index down toward offset.
                        val value = (keyByte!![chainState.dataIndex--].toLong() xor -0x14efe3fd5fa96d3bL).toInt().toByte()
                        chainState.currentChar =
                            (chainState.previousChar.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                        previousState = (currentState + 5) % 128
                    } else {
                        val value = (encodedShorts!![chainState.dataIndex--].toLong() xor -0x14efe3fd5fa96d3bL).toInt().toShort()
                        chainState.currentChar =
                            (chainState.previousChar.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(chainState.currentChar)
                    chainState.previousChar = chainState.currentChar
                    chainState.position++
                    previousState = (currentState + 63) % 128
                }
            }
            output[0] = builder.toString()
        }

        /**
         * Sets the fields decodeString reads. keyByte has four entries, so indices on the byte
         * path must stay within 0..3.
         */
        @JvmStatic
        fun initKeyTables() {
            keyShort = -1522264061
            setupProcessClient = 552011354
            keyByte = byteArrayOf(38, -116, -114, -27)
            keyCode = -1604939036
        }
    }
}
