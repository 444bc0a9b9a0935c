package app.events;

import common.ErrorEvent;

/** A phone validation that failed: the server's answer and its message, or the cause when no answer came. */
public final class ValidationFailedEvent extends ErrorEvent {

    public ValidationFailedEvent(Object request, retrofit2.Response response, Throwable throwable, String message, int code) {
        super(request, response, throwable, message, code);
    }
}
