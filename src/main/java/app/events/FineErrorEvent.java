/*
 * Forwards its three arguments to ErrorEvent and adds no fields.
 */
package app.events;

import common.ErrorEvent;

public final class FineErrorEvent extends ErrorEvent {
    public FineErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
