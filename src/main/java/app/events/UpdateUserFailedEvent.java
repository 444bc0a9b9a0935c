package app.events;

import common.ErrorEvent;

/** A UserUpdateEvent that failed: the server's answer and its message, or the cause when no answer came. */
public final class UpdateUserFailedEvent extends ErrorEvent {

    public UpdateUserFailedEvent(Object request, retrofit2.Response response, Throwable throwable, String message, int code) {
        super(request, response, throwable, message, code);
    }
}
