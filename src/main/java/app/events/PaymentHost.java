package app.events;

/**
 * Deletes a payment method (ApiEventHandler); answered with PaymentMethodStatusResult.
 */
public final class PaymentHost {
    public final Long activationId;
    public final String token;

    public PaymentHost(Long activationId, String token) {
        this.activationId = activationId;
        this.token = token;
    }
}
