package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Order error event; it forwards all three arguments without change.
 */
public final class OrderErrorEvent extends ErrorEvent {
    public OrderErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
