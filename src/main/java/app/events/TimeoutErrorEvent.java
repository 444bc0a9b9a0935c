package app.events;

import common.ErrorEvent;
import xz.q0_2;

/**
 * Its own ErrorEvent subtype; all arguments pass to the parent unchanged.
 */
public final class TimeoutErrorEvent extends ErrorEvent {

    public TimeoutErrorEvent(Object source, q0_2 response, Throwable throwable) {
        super(source, response, throwable);
    }
}
