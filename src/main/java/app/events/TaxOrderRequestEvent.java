package app.events;

import br.com.dormerix.zonaazul.model.TaxOrderRequest;

/**
 * Asks to create the payment order for a debits flow (TicketEventHandler); answered with
 * PaymentSuccessEvent or PaymentFailureEvent2.
 */
public final class TaxOrderRequestEvent {

    public final String first;
    public final TaxOrderRequest second;

    public TaxOrderRequestEvent(String first, TaxOrderRequest second) {
        this.first = first;
        this.second = second;
    }
}
