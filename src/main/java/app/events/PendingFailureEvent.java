package app.events;

import common.ErrorEvent;

/** A password reset request that failed before the form could be answered. */
public final class PendingFailureEvent extends ErrorEvent {

    public PendingFailureEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
