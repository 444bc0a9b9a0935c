package app.events;

import core.ErrorEvent;
import xz.q0_2;

/**
 * Unlike the plain error events, this also forwards a message and a code.
 */
public final class ErrorEventWithCode extends ErrorEvent {
    public ErrorEventWithCode(Object sender, q0_2 response, Throwable error, String message, int code) {
        super(sender, response, error, message, code);
    }
}
