/*
 * Error event whose origin event, Retrofit response and throwable all go unchanged to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class RequestErrorC extends ErrorEvent {

    public RequestErrorC(Object originEvent, retrofit2.Response response, Throwable exception) {
        super(originEvent, response, exception);
    }
}
