package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Balance error event; it adds nothing beyond ErrorEvent.
 */
public final class BalanceErrorEvent extends ErrorEvent {
    public BalanceErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
