/*
 * Signals a failed CancelPurchaseRequest, which is posted sticky; its three values pass unchanged
 * to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class CancelPurchaseError extends ErrorEvent {
    public CancelPurchaseError(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
