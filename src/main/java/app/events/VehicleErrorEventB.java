/*
 * Same constructor as VehicleErrorEvent; only the class tells them apart.
 */
package app.events;

import common.ErrorEvent;

public final class VehicleErrorEventB extends ErrorEvent {
    public VehicleErrorEventB(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
