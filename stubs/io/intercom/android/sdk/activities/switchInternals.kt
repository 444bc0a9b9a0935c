// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.activities

import android.app.Activity
import android.view.View

/** The help SDK's carousel screen (the SDK is not served here): its close click finishes it. */
open class IntercomCarouselActivity : Activity() {
    companion object {
        @JvmStatic
        fun p(activity: IntercomCarouselActivity, view: View) {
            activity.finish()
        }
    }
}
