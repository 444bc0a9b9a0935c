/*
 * Passes its three arguments to ErrorEvent and adds nothing else.
 */
package app.events;

import common.ErrorEvent;

public final class OrderErrorEvent extends ErrorEvent {
    public OrderErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
