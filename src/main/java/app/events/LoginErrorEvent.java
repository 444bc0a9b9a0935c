package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Login error event; it forwards response and error without change.
 */
public final class LoginErrorEvent extends ErrorEvent {
    public LoginErrorEvent(Object sender, q0_2 response, Throwable error) {
        super(sender, response, error);
    }
}
