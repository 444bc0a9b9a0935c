package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Same shape as VehicleErrorEvent, but it is a distinct type.
 */
public final class VehicleErrorEventB extends ErrorEvent {
    public VehicleErrorEventB(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
