// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package lw

import android.util.Log

/** The tag manager's network log. */
object i_2 {
    @JvmStatic
    fun t(message: String) {
        Log.w("GoogleTagManager", message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i("GoogleTagManager", message)
    }
}
