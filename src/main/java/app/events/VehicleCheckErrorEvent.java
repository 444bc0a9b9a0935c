/*
 * Holds the failed request with its error response, or the throwable when no answer came.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A ProcessingRequestEvent failed.
 */
public final class VehicleCheckErrorEvent extends ErrorEvent {

    public VehicleCheckErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
