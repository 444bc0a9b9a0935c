package app.events;

import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;

/**
 * Sends the 3-D Secure fingerprint of an order (first the order id, second its category, third the fingerprint); answered with ChargeLoaded or ChargeFailure.
 */
public final class FingerprintSubmitEvent {

    public final Long first;

    public final String second;

    public final PaymentFingerprintBody third;

    public FingerprintSubmitEvent(Long first, String second, PaymentFingerprintBody third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
