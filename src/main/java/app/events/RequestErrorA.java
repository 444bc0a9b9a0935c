package app.events;

import common.ErrorEvent;
import http.ApiResponse;

/**
 * Error event that passes all three arguments unchanged to ErrorEvent.
 */
public final class RequestErrorA extends ErrorEvent {

    public RequestErrorA(Object originEvent, ApiResponse response, Throwable exception) {
        super(originEvent, response, exception);
    }
}
