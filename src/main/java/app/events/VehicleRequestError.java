/*
 * Error event passing the origin event, Retrofit response and throwable unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class VehicleRequestError extends ErrorEvent {

    public VehicleRequestError(Object originEvent, retrofit2.Response response, Throwable exception) {
        super(originEvent, response, exception);
    }
}
