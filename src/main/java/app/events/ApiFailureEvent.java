package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Same shape as the other error events; everything is forwarded unchanged.
 */
public final class ApiFailureEvent extends ErrorEvent {
    public ApiFailureEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
