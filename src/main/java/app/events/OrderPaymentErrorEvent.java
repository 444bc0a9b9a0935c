/*
 * Error event for a failed order payment, passing its arguments straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * An OrderPaymentRequestEvent failed.
 */
public final class OrderPaymentErrorEvent extends ErrorEvent {

    public OrderPaymentErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
