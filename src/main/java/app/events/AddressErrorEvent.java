/*
 * Adds no fields to ErrorEvent; subscribers can tell it apart only by its class.
 */
package app.events;

import common.ErrorEvent;

public final class AddressErrorEvent extends ErrorEvent {
    public AddressErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
