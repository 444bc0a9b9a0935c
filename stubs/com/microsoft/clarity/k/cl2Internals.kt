// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package com.microsoft.clarity.k

import android.app.Activity
import android.webkit.WebView

/** The web view hook of the session recorder (the Clarity SDK is not served): records nothing. */
class G {
    companion object {
        @JvmStatic
        fun b(webView: WebView, hook: G) {}
    }
}

/** The screen capture hook of the session recorder: records nothing. */
class l_2 {
    companion object {
        @JvmStatic
        fun a(capture: l_2, activity: Activity) {}
    }
}
