package app.events;

import common.ErrorEvent;

/** A user request refused with HTTP 411. */
public final class UserRejectedFailure extends ErrorEvent {
    public UserRejectedFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
