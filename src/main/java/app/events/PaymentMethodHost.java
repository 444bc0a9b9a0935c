package app.events;

/**
 * Asks for a payment method; answered with PaymentMethodResult.
 */
public final class PaymentMethodHost {
}
