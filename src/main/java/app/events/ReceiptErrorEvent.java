package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Receipt error event; it keeps no state of its own.
 */
public final class ReceiptErrorEvent extends ErrorEvent {
    public ReceiptErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
