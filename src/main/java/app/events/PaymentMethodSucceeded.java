package app.events;


/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodSucceeded extends ResultBase {

    public PaymentMethodSucceeded(Object request, int code) {
        super(request, code);
    }
}
