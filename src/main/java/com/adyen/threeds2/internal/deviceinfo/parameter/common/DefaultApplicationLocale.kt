package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.LocaleListSupport
import java.util.Locale

/**
 * [ApplicationLocale] default implementation.
 *
 * @param application The [Application] instance to get the locale from.
 */
internal class DefaultApplicationLocale(private val application: Application) : ApplicationLocale {

    @Suppress("DEPRECATION")
    override val locale: Locale
        get() = application.resources.configuration.locale

    override fun getLocales(index: Int): Locale {
        return LocaleListSupport.pickLocale(application.resources.configuration.locales)
    }
}
