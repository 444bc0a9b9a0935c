/*
 * Reports a failed call by passing request, response and throwable unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class PaymentOrderError extends ErrorEvent {
    public PaymentOrderError(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
