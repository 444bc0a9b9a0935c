package app.events;

import common.ErrorEvent;

/** A RegisterUserEvent that failed: the server's answer, or the cause when no answer came. */
public final class RegisterUserErrorEvent extends ErrorEvent {

    public RegisterUserErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
