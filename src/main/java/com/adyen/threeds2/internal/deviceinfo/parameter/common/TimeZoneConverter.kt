package com.adyen.threeds2.internal.deviceinfo.parameter.common

/** The device's time zone offset from UTC. */
internal interface TimeZoneConverter {
    val timeZoneInMinutes: Long
}
