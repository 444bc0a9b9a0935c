package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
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
        return application.resources.configuration.locales.get(index)
    }
}
