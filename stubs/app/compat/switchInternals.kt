// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package app.compat

import android.os.Bundle
import android.os.Parcelable

object ParcelableLists {
    @JvmStatic
    fun <T : Parcelable> getParcelableArrayList(bundle: Bundle, key: String, cls: Class<T>): ArrayList<T>? =
        if (android.os.Build.VERSION.SDK_INT >= 33) bundle.getParcelableArrayList(key, cls)
        else @Suppress("DEPRECATION") bundle.getParcelableArrayList(key)
}
