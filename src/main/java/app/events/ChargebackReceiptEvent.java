package app.events;

/**
 * Asks for the receipt of a charged-back item (first its type, second its id); answered with ReceiptLoaded or ReceiptFailure.
 */
public final class ChargebackReceiptEvent {

    public final String first;

    public final Long second;

    public ChargebackReceiptEvent(String first, Long second) {
        this.first = first;
        this.second = second;
    }
}
