package app.events;

import common.ErrorEvent;

/**
 * Login error event; it forwards response and error without change.
 */
public final class LoginErrorEvent extends ErrorEvent {
    public LoginErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
