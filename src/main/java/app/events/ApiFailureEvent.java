/*
 * Adds nothing beyond ErrorEvent; its class alone sets it apart for subscribers.
 */
package app.events;

import common.ErrorEvent;

public final class ApiFailureEvent extends ErrorEvent {
    public ApiFailureEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
