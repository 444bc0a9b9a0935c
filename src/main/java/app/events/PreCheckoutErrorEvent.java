/*
 * Failure answer to a PreCheckoutRequestEvent, passing request, response and throwable to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class PreCheckoutErrorEvent extends ErrorEvent {
    public PreCheckoutErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
