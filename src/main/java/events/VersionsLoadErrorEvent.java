package events;

import common.ErrorEvent;

/** A LoadInfoRequest that failed: the server's response, or the throwable of a call with no answer. */
public final class VersionsLoadErrorEvent extends ErrorEvent {
    public VersionsLoadErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
