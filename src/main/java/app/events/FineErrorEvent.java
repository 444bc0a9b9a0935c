package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Fine error event; it adds nothing beyond ErrorEvent.
 */
public final class FineErrorEvent extends ErrorEvent {
    public FineErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
