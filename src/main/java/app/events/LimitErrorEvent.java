package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Limit error event; all three arguments go to ErrorEvent.
 */
public final class LimitErrorEvent extends ErrorEvent {
    public LimitErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
