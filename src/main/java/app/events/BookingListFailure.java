/*
 * Adds no fields: request, response and throwable go straight to the ErrorEvent constructor.
 */
package app.events;

import common.ErrorEvent;

public final class BookingListFailure extends ErrorEvent {
    public BookingListFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
