/*
 * Signals that an AvailabilityCheckEvent failed; request, response and throwable go unchanged to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class AvailabilityFailure extends ErrorEvent {
    public AvailabilityFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
