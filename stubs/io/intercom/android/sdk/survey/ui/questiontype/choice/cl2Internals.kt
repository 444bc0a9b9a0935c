// Stand-in for library internals that no served package holds under these names; only the members the
// first commit calls.
package io.intercom.android.sdk.survey.ui.questiontype.choice

import io.intercom.android.sdk.survey.ui.models.Answer

/** The multiple choice question's helpers (the SDK is not served); f() hands a changed answer on. */
object MultipleChoiceQuestionKt {
    @JvmStatic
    fun f(answer: Answer, onAnswer: (Answer) -> Unit, text: String): Any? =
        throw UnsupportedOperationException("library internal")
}
