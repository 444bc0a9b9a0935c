// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.

package io.intercom.android.sdk.m5.utils

object TextFieldSaver {
    /** Restores a saved text field; the SDK is not served. */
    @JvmStatic
    fun a(saved: List<Nothing>): Any? = throw UnsupportedOperationException("library internal")
}
