// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.m5.helpcenter

/** The help centre screen's view model (the SDK is not served); a() is one of its lazy start values: none here. */
class HelpCenterViewModel {
    companion object {
        @JvmStatic
        fun a(owner: HelpCenterViewModel): Any? = null
    }
}
