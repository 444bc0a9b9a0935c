package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A TaxOrderRequestEvent failed; reason is the server's reason for it, when it gave one.
 */
public final class PaymentFailureEvent2 extends ErrorEvent {

    public final String reason;

    public PaymentFailureEvent2(Object request, Response response, Throwable throwable, String reason) {
        super(request, response, throwable);
        this.reason = reason;
    }
}
