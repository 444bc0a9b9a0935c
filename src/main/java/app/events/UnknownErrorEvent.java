package app.events;

import common.ErrorEvent;
import xz.q0_2;

/**
 * Its own ErrorEvent subtype; the arguments pass to the parent unchanged.
 */
public final class UnknownErrorEvent extends ErrorEvent {

    public UnknownErrorEvent(Object source, q0_2 response, Throwable throwable) {
        super(source, response, throwable);
    }
}
