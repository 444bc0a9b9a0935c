package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Renewal error event; it adds nothing beyond ErrorEvent.
 */
public final class RenewalErrorEvent extends ErrorEvent {
    public RenewalErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
