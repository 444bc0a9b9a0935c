package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Carries a message and a code as well as the response and error.
 */
public final class ErrorEventWithCodeB extends ErrorEvent {
    public ErrorEventWithCodeB(Object sender, q0_2 response, Throwable error, String message, int code) {
        super(sender, response, error, message, code);
    }
}
