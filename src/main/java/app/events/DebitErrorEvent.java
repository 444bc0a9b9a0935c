package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Debit error event; all three arguments go to ErrorEvent unchanged.
 */
public final class DebitErrorEvent extends ErrorEvent {
    public DebitErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
