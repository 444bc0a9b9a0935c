package app.events;

import common.ErrorEvent;
import http.ApiResponse;

/**
 * Posted for vehicle lookups with either a response or a throwable.
 */
public final class VehicleRequestError extends ErrorEvent {

    public VehicleRequestError(Object originEvent, ApiResponse response, Throwable exception) {
        super(originEvent, response, exception);
    }
}
