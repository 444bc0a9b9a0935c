package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Session error event; all three arguments go to ErrorEvent unchanged.
 */
public final class SessionErrorEvent extends ErrorEvent {
    public SessionErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
