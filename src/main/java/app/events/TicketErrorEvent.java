/*
 * Passes sender, Retrofit response and throwable straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class TicketErrorEvent extends ErrorEvent {
    public TicketErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
