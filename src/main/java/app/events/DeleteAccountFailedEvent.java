package app.events;

import common.ErrorEvent;

/** A request to delete the account that failed: the server's answer, or the cause when no answer came. */
public final class DeleteAccountFailedEvent extends ErrorEvent {

    public DeleteAccountFailedEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
