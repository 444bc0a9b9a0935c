/*
 * Moves the shared typeform on by one field and stores the result in UploadState.currentField. An
 * optional question is skipped if the answer is null, its raw text is empty or a skip is
 * requested. Otherwise a non-null answer is recorded, and a required question with a null answer
 * changes nothing.
 */
package app.valtanex

import br.com.dormerix.zonaazul.utils.UploadState
import br.com.jalravo.typeform.Answer
import br.com.jalravo.typeform.Field

/** Skips an optional question left blank, otherwise answers it. */
suspend fun submitAnswer(question: Field, answer: Answer?, skipRequested: Boolean) {
    val validationsRequired = question.required == true || question.validations?.required == true
    if ((answer == null || answer.raw == "" || skipRequested) && !validationsRequired) {
        val ref = UploadState.typeform.value
        UploadState.currentField = ref?.skip()
    } else if (answer != null) {
        UploadState.currentField = UploadState.typeform.value?.answerCurrentField(answer)
    }
}
