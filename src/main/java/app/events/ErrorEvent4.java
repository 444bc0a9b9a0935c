package app.events;

import common.ErrorEvent;

/** A city request that failed: the server's answer, or the cause when no answer came. */
public final class ErrorEvent4 extends ErrorEvent {

    public ErrorEvent4(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
