// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk

import android.app.Application

/** The support chat SDK's identity setup (the SDK is not served). */
class AppIdentityInjector {
    companion object {
        @JvmStatic
        fun c(appId: String?, apiKey: String?, application: Application?): Any? =
            throw UnsupportedOperationException("library internal")

        @JvmStatic
        fun b(appId: String?, injector: AppIdentityInjector?, application: Application?): Any? =
            throw UnsupportedOperationException("library internal")
    }
}
