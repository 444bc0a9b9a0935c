// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.inbox

/** The inbox screen's view model (the SDK is not served); a() is one of its lazy start values: none here. */
class InboxViewModel {
    companion object {
        @JvmStatic
        fun a(owner: InboxViewModel): Any? = null
    }
}
