/*
 * Error event that passes its origin event, Retrofit response and throwable unchanged to
 * ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class RequestErrorA extends ErrorEvent {

    public RequestErrorA(Object originEvent, retrofit2.Response response, Throwable exception) {
        super(originEvent, response, exception);
    }
}
