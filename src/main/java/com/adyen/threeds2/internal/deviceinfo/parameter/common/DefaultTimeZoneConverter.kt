/*
 * Gives the default zone's raw UTC offset in minutes; rawOffset ignores daylight saving, and the
 * conversion truncates toward zero.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class DefaultTimeZoneConverter : TimeZoneConverter {

    override val timeZoneInMinutes: Long
        get() =
            TimeUnit.MINUTES.convert(TimeZone.getDefault().rawOffset.toLong(), TimeUnit.MILLISECONDS)
}
