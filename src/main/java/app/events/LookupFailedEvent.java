/*
 * Wraps a failed lookup's request, HTTP response and throwable as an ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

/** A failed ZipCodeLookupEvent. */
public final class LookupFailedEvent extends ErrorEvent {
    public LookupFailedEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
