/*
 * Signals that a BookingUpdateEvent failed; its three values reach ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class BookingDetailFailure extends ErrorEvent {
    public BookingDetailFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
