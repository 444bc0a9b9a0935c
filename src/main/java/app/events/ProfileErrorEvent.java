/*
 * Forwards its three arguments unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ProfileErrorEvent extends ErrorEvent {
    public ProfileErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
