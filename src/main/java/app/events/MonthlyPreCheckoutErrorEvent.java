/*
 * Error event for a failed monthly pre-checkout request, passing its arguments straight to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A MonthlyPreCheckoutRequestEvent failed.
 */
public final class MonthlyPreCheckoutErrorEvent extends ErrorEvent {

    public MonthlyPreCheckoutErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
