/*
 * Passes request, response and throwable unchanged to ErrorEvent and keeps no state of its own.
 */
package app.events;

import common.ErrorEvent;

public final class BookingActionFailure extends ErrorEvent {
    public BookingActionFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
