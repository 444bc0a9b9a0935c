/*
 * Passes the request, the error response or the throwable unchanged to ErrorEvent, adding nothing.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A PlansEvent failed.
 */
public final class PlansError extends ErrorEvent {

    public PlansError(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
