package app.events;

import common.ErrorEvent;

/**
 * Login error event; it forwards response and error without change.
 */
public final class LoginErrorEvent extends ErrorEvent {
    /** Whether the login screen offers to try again (a 406 answer to a sign-in that can be repeated). */
    public boolean showRetryOption;

    public LoginErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
