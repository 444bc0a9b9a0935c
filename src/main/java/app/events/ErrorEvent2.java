/*
 * Adds nothing to ErrorEvent: request, response and cause go straight to its constructor.
 */
package app.events;

import common.ErrorEvent;

/** A failed ActivationRequest. */
public final class ErrorEvent2 extends ErrorEvent {
    public ErrorEvent2(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
