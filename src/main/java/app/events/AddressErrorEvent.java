package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Address error event; it forwards all three arguments unchanged.
 */
public final class AddressErrorEvent extends ErrorEvent {
    public AddressErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
