package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Profile error event; it keeps no state of its own.
 */
public final class ProfileErrorEvent extends ErrorEvent {
    public ProfileErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
