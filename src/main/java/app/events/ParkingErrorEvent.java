package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Parking error event; all three arguments are forwarded unchanged.
 */
public final class ParkingErrorEvent extends ErrorEvent {
    public ParkingErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
