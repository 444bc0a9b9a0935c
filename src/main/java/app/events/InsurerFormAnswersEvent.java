/*
 * Carries an InsurerFormAnswersBody in a final field, set once by the constructor and never
 * reassigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class InsurerFormAnswersEvent {

    public final InsurerFormAnswersBody body;

    public InsurerFormAnswersEvent(InsurerFormAnswersBody body) {
        this.body = body;
    }
}
