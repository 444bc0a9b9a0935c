package app.events;

/**
 * Asks for the 3-D Secure fingerprint step of an order (first the order id, second its category); answered with PaymentFingerprintEvent or FingerprintFailure.
 */
public final class FingerprintEvent {

    public final Long first;

    public final String second;

    public FingerprintEvent(Long first, String second) {
        this.first = first;
        this.second = second;
    }
}
