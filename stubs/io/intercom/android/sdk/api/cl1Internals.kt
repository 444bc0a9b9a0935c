// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package io.intercom.android.sdk.api

import com.google.gson.JsonElement
import gw.h_2

/** Turns a JSON element into the SDK's own value; the SDK is not served. */
fun a(element: JsonElement): Any? = throw UnsupportedOperationException("library internal")

object KotlinXConvertorFactory {
    /** Sets up the JSON settings of the SDK's converter: unknown keys are skipped. */
    @JvmStatic
    fun a(settings: h_2) {
        settings.ignoreUnknownKeys = true
    }
}
