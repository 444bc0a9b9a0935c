package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Vehicle error event; VehicleErrorEventB has the same shape and constructor.
 */
public final class VehicleErrorEvent extends ErrorEvent {
    public VehicleErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
