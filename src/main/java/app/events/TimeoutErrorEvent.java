/*
 * An ErrorEvent subtype with no added state; source, response and throwable pass straight to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class TimeoutErrorEvent extends ErrorEvent {

    public TimeoutErrorEvent(Object source, retrofit2.Response response, Throwable throwable) {
        super(source, response, throwable);
    }
}
