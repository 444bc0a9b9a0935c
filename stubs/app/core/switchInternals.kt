// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.core

import android.os.Bundle

/** Reads typed values out of a saved state bundle; a missing key fails. */
object SavedStateReader {
    @JvmStatic
    fun readBundle(bundle: Bundle, key: String): Bundle = bundle.getBundle(key) ?: SavedStateErrors.keyNotFound(key)

    @JvmStatic
    fun readIntArray(bundle: Bundle, key: String): IntArray = bundle.getIntArray(key) ?: SavedStateErrors.keyNotFound(key)

    @JvmStatic
    fun readStringList(bundle: Bundle, key: String): List<String> =
        bundle.getStringArrayList(key) ?: SavedStateErrors.keyNotFound(key)
}

object SavedStateErrors {
    @JvmStatic
    fun keyNotFound(key: String): Nothing = throw IllegalArgumentException("Missing saved state: $key")
}
