package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.os.LocaleList
import java.util.Locale

/** Picks the locale to report from a configuration's locale list. */
internal object LocaleListSupport {
    /** The first, most preferred locale of the list. */
    fun pickLocale(locales: LocaleList): Locale = locales.get(0)
}
