package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

/**
 * Asks for the debts of the vehicle described by request, as read from its registration document
 * (the CRLV screen). TicketEventHandler sends it (its VehicleDebitEvent); answered with
 * DebitAnswerEvent or DebitErrorEvent.
 */
public final class DebitRequestEvent2 {
    public final VehicleDebitRequest request;

    public DebitRequestEvent2(VehicleDebitRequest request) {
        this.request = request;
    }
}
