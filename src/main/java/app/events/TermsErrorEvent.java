package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Terms error event; it keeps no state of its own.
 */
public final class TermsErrorEvent extends ErrorEvent {
    public TermsErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
