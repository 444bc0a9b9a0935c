package app.events;

import common.ErrorEvent;

/** An insurance quote (QuoteRequestEvent, ActionEventHandler) that failed. */
public final class RequestErrorEvent extends ErrorEvent {
    public RequestErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
