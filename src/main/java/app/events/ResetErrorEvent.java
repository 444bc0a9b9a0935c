package app.events;

import common.ErrorEvent;

/** An EmailRecoveryEvent that failed: the server's answer, or the cause when no answer came. */
public final class ResetErrorEvent extends ErrorEvent {

    public ResetErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
