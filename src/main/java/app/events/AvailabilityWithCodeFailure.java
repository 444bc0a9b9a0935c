/*
 * Carries a failed call's request, response and throwable unchanged to ErrorEvent and adds no
 * state.
 */
package app.events;

import common.ErrorEvent;

public final class AvailabilityWithCodeFailure extends ErrorEvent {
    public AvailabilityWithCodeFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
