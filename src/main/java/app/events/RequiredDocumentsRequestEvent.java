package app.events;

import br.com.dormerix.zonaazul.model.TicketsRequestBody;

/**
 * Asks which documents a paid vehicle tax order still needs (the vehicle tax screens); answered with
 * RequiredDocumentsEvent, or DebitsAcknowledgedEvent when nothing more is asked.
 */
public final class RequiredDocumentsRequestEvent {
    public final TicketsRequestBody body;

    public RequiredDocumentsRequestEvent(TicketsRequestBody body) {
        this.body = body;
    }
}
