/*
 * Error event for a failed monthly order creation, passing its arguments straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A MonthlyOrderCreateRequestEvent failed.
 */
public final class MonthlyOrderCreateErrorEvent extends ErrorEvent {

    public MonthlyOrderCreateErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
