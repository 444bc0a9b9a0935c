package events;

import common.ErrorEvent;

/** Failure of a booked ticket request: the error response or the exception of the call. */
public final class BookedContent extends ErrorEvent {
    public BookedContent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
