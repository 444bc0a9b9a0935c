/*
 * Same constructor as ErrorEventWithCode; only its class tells the two apart on the bus.
 */
package app.events;

import common.ErrorEvent;

public final class ErrorEventWithCodeB extends ErrorEvent {
    public ErrorEventWithCodeB(Object sender, retrofit2.Response response, Throwable error, String message, int code) {
        super(sender, response, error, message, code);
    }
}
