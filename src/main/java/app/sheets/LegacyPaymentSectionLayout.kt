package app.sheets

import android.content.Context
import android.util.AttributeSet

/** The older payment section, shown as an overlay sheet; its close button dismisses it. */
class LegacyPaymentSectionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseSheet(context, attrs, 0) {

    fun dismiss() {
        close()
    }
}
