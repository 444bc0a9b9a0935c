/*
 * Normalizes lookups supplied by subclasses: get calls getDeviceParameterResult, turns blank
 * strings into NULL_OR_BLANK failures, strips blank entries from string lists and maps any thrown
 * exception to an UNSUPPORTED_OR_DEPRECATED failure.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * Wrapper for getting device parameters
 */
abstract class DeviceParameter {
    abstract fun getDeviceParameterResult(): DeviceParameterResult

    /**
     * runCatching also catches exceptions thrown by the checks below, so callers never see an
     * exception from get.
     */
    fun get(): DeviceParameterResult = runCatching {
        when (val deviceParameterResult = getDeviceParameterResult()) {
            is DeviceParameterResult.Success.StringValue -> {
                if (deviceParameterResult.value.isNotBlank())
                    deviceParameterResult
                else
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }

            is DeviceParameterResult.Success.StringsListValue -> {
                // For example, the list "a", " ", "" becomes a one-item list, and a list of only
                // blank entries becomes a NULL_OR_BLANK failure.
                val nonEmptyList = deviceParameterResult.list.filter { it.isNotBlank() }
                if (nonEmptyList.isNotEmpty())
                    DeviceParameterResult.Success.StringsListValue(nonEmptyList)
                else
                    DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            }

            else -> {
                // Other results, including failures, pass through unchanged.
                deviceParameterResult
            }
        }
    }.getOrDefault(DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED))
}
