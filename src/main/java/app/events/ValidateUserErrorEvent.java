package app.events;

import common.ErrorEvent;

/** A ValidateUserEvent that failed: the server's answer, or the cause when no answer came. */
public final class ValidateUserErrorEvent extends ErrorEvent {

    public ValidateUserErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
