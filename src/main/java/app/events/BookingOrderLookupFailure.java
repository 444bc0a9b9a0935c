/*
 * Signals that a BookingOrderQuery failed; its three values reach ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class BookingOrderLookupFailure extends ErrorEvent {
    public BookingOrderLookupFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
