/*
 * Forwards its three arguments unchanged to ErrorEvent and adds nothing.
 */
package app.events;

import common.ErrorEvent;

public final class SyncErrorEvent extends ErrorEvent {
    public SyncErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
