// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.survey

/** A survey question's state (the SDK is not served); a() is one of its lazy start values: none here. */
class QuestionState {
    companion object {
        @JvmStatic
        fun a(owner: QuestionState): Any? = null
    }
}
