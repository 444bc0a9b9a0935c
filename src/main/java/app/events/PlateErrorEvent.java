/*
 * Adds no fields to ErrorEvent; its class alone identifies it.
 */
package app.events;

import common.ErrorEvent;

public final class PlateErrorEvent extends ErrorEvent {
    public PlateErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
