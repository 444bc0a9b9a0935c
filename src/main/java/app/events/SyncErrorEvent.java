package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Sync error event; all three arguments are forwarded unchanged.
 */
public final class SyncErrorEvent extends ErrorEvent {
    public SyncErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
