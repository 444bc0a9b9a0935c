package app.events;

import common.ErrorEvent;

/** A password reset request that failed: the server's answer, or the cause when no answer came. */
public final class ResetFailureEvent extends ErrorEvent {

    public ResetFailureEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
