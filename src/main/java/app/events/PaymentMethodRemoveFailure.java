package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * Posted when the request event's call fails: an HTTP error (response) or no answer (throwable).
 */
public final class PaymentMethodRemoveFailure extends ErrorEvent {

    public PaymentMethodRemoveFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
