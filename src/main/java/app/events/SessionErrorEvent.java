/*
 * Adds no fields; only its class distinguishes it from other ErrorEvents.
 */
package app.events;

import common.ErrorEvent;

public final class SessionErrorEvent extends ErrorEvent {
    public SessionErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
