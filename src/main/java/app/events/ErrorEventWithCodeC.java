/*
 * Passes the message and code to ErrorEvent unchanged; it adds no fields of its own.
 */
package app.events;

import common.ErrorEvent;

public final class ErrorEventWithCodeC extends ErrorEvent {
    public ErrorEventWithCodeC(Object sender, retrofit2.Response response, Throwable error, String message, int code) {
        super(sender, response, error, message, code);
    }
}
