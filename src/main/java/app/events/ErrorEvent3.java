/*
 * EventCallback posts it when an ApiEventHandler call of kind 18 fails.
 */
package app.events;

import common.ErrorEvent;

/** A failed PendingRequest. */
public final class ErrorEvent3 extends ErrorEvent {
    public ErrorEvent3(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
