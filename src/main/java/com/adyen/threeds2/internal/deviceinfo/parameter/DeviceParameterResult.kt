package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * What reading one device parameter gave: a value of one of the [Success] kinds, or a [Failure]
 * with the reason the value could not be read.
 */
sealed class DeviceParameterResult {

    /** A value was read. [toString] gives the value alone, as it is sent in the device data. */
    sealed class Success : DeviceParameterResult() {
        abstract val value: Any

        final override fun toString(): String = value.toString()

        data class StringValue(override val value: String) : Success()

        data class StringsListValue(override val value: List<String>) : Success() {
            val list: List<String> get() = value
        }

        data class BooleanValue(override val value: Boolean) : Success()

        data class IntValue(override val value: Int) : Success()

        data class LongValue(override val value: Long) : Success()

        data class FloatValue(override val value: Float) : Success()
    }

    /** The value could not be read; [reason] says why. */
    data class Failure(val reason: Reason) : DeviceParameterResult() {

        /** Unavailability reasons with the codes of the EMV 3-D Secure device information. */
        enum class Reason(val code: String) {
            RESTRICTED("RE01"),
            UNSUPPORTED_OR_DEPRECATED("RE02"),
            MISSING_PERMISSION("RE03"),
            NULL_OR_BLANK("RE04"),
        }
    }
}
