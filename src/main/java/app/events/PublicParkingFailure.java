/*
 * Failure answer to a PublicParkingRequest, passing request, response and throwable to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class PublicParkingFailure extends ErrorEvent {
    public PublicParkingFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
