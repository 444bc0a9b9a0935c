package app.events;

import common.ErrorEvent;
import xz.q0_2;

/**
 * Its own ErrorEvent subtype; all three arguments go straight to ErrorEvent.
 */
public final class AuthErrorEvent extends ErrorEvent {

    public AuthErrorEvent(Object source, q0_2 response, Throwable throwable) {
        super(source, response, throwable);
    }
}
