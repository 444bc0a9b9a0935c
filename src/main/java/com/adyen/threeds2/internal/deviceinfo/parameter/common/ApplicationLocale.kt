package com.adyen.threeds2.internal.deviceinfo.parameter.common

import java.util.Locale

/** The locale the application runs in. */
internal interface ApplicationLocale {
    val locale: Locale

    fun getLocales(index: Int): Locale
}
