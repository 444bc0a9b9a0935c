package app.events;

import br.com.dormerix.zonaazul.model.InsurerQuoteBody;

/**
 * Asks for an insurance quote for a vehicle (ActionEventHandler).
 */
public final class QuoteRequestEvent {

    public final InsurerQuoteBody value;

    public QuoteRequestEvent(InsurerQuoteBody value) {
        this.value = value;
    }
}
