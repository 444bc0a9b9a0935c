/*
 * Signals that a BookingOrderRequest failed; request, response and throwable pass unchanged to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class BookingOrderFailure extends ErrorEvent {
    public BookingOrderFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
