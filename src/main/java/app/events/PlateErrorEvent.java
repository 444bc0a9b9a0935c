package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Plate error event; it keeps no state of its own.
 */
public final class PlateErrorEvent extends ErrorEvent {
    public PlateErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
