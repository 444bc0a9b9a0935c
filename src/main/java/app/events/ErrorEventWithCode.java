/*
 * Error event that also passes a message and an integer code to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ErrorEventWithCode extends ErrorEvent {
    public ErrorEventWithCode(Object sender, retrofit2.Response response, Throwable error, String message, int code) {
        super(sender, response, error, message, code);
    }
}
