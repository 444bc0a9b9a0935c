// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.blocks.messengercard

import io.intercom.android.sdk.m5.data.IntercomEvent

/** The help SDK's card web view (the SDK is not served here). */
open class CardWebView {
    companion object {
        @JvmStatic
        fun a(webView: CardWebView, event: IntercomEvent): Any? = Unit
    }
}
