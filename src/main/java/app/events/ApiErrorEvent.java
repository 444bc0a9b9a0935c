package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Adds no state; sender, response and error go straight to ErrorEvent.
 */
public final class ApiErrorEvent extends ErrorEvent {
    public ApiErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
