/*
 * Immutable event pairing form answers with a form id; the constructor takes answers first, then
 * the id.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerFormAnswersRequest {

    public final String formId;

    public final InsurerFormAnswersBody answers;

    public InsurerFormAnswersRequest(InsurerFormAnswersBody answers, String formId) {
        this.formId = formId;
        this.answers = answers;
    }
}
