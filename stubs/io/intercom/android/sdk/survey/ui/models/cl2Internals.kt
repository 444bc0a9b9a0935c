// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.survey.ui.models

/** A survey answer (the SDK is not served); a() makes the multiple answer of a typed text. */
open class Answer {
    class MultipleAnswer : Answer() {
        companion object {
            @JvmStatic
            fun a(text: String): Any? = throw UnsupportedOperationException("library internal")
        }
    }
}
