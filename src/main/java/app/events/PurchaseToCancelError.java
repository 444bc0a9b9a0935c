/*
 * Failure answer to a PurchaseToCancelRequest, passing request, response and throwable to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class PurchaseToCancelError extends ErrorEvent {
    public PurchaseToCancelError(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
