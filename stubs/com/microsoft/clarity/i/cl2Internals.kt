// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.microsoft.clarity.i

import android.app.Activity

/** The session recorder's activity hooks (the Clarity SDK is not served): records nothing. */
class q_2 {
    companion object {
        @JvmStatic
        fun a(recorder: q_2, activity: Activity) {}

        @JvmStatic
        fun a(recorder: q_2, callback: Any?) {}
    }
}
