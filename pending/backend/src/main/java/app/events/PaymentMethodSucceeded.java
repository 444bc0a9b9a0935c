package app.events;

import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class PaymentMethodSucceeded extends BuilderBase {

    public PaymentMethodSucceeded(Object request, int code) {
        super(request, code);
    }
}
