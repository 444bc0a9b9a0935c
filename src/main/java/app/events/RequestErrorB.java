/*
 * Error event that hands its origin event, Retrofit response and throwable straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class RequestErrorB extends ErrorEvent {

    public RequestErrorB(Object originEvent, retrofit2.Response response, Throwable exception) {
        super(originEvent, response, exception);
    }
}
