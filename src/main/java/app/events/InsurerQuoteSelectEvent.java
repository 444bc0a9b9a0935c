/*
 * Carries an InsurerQuoteSelectBody in a final field, set once by the constructor and never
 * reassigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerQuoteSelectBody;

public final class InsurerQuoteSelectEvent {

    public final InsurerQuoteSelectBody body;

    public InsurerQuoteSelectEvent(InsurerQuoteSelectBody body) {
        this.body = body;
    }
}
