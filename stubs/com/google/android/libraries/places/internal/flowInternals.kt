// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.google.android.libraries.places.internal

import android.util.Log

/** Reports a remote call that failed; the caller goes on. */
object a_2 {
    @JvmStatic
    fun m(e: Throwable) {
        Log.w("RemoteCall", "Remote call failed", e)
    }

    /** Throws IllegalArgumentException: [message] followed by [value] (a rejected setting). */
    @JvmStatic
    fun i(message: String, value: Float) {
        throw IllegalArgumentException(message + value)
    }
}
