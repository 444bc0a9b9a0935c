/*
 * Error event for a failed monthly order status request, passing its arguments straight to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A MonthlyOrderStatusRequestEvent failed.
 */
public final class MonthlyOrderStatusErrorEvent extends ErrorEvent {

    public MonthlyOrderStatusErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
