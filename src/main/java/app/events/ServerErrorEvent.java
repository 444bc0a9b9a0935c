package app.events;

import common.ErrorEvent;
import xz.q0_2;

/**
 * Its own ErrorEvent subtype; the response and throwable pass through unchanged.
 */
public final class ServerErrorEvent extends ErrorEvent {

    public ServerErrorEvent(Object source, q0_2 response, Throwable throwable) {
        super(source, response, throwable);
    }
}
