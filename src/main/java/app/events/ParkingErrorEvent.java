/*
 * Adds no fields to ErrorEvent; it differs only by its class on the bus.
 */
package app.events;

import common.ErrorEvent;

public final class ParkingErrorEvent extends ErrorEvent {
    public ParkingErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
