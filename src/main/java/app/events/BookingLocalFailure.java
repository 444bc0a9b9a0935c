/*
 * A failure event whose request, response and throwable pass unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class BookingLocalFailure extends ErrorEvent {
    public BookingLocalFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
