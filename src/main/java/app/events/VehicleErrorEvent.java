/*
 * Forwards its three arguments unchanged to ErrorEvent and adds no fields.
 */
package app.events;

import common.ErrorEvent;

public final class VehicleErrorEvent extends ErrorEvent {
    public VehicleErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
