package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Ticket error event; it forwards response and error to ErrorEvent unchanged.
 */
public final class TicketErrorEvent extends ErrorEvent {
    public TicketErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
