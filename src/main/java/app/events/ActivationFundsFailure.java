/*
 * Passes the request, response and throwable to ErrorEvent unchanged and adds no state of its own.
 */
package app.events;

import common.ErrorEvent;

/** A failed ActivationQueryEvent. */
public final class ActivationFundsFailure extends ErrorEvent {
    public ActivationFundsFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
