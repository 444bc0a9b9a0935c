/*
 * Hands the request, with the failing response or throwable, to ErrorEvent and adds no fields.
 */
package app.events;

import common.ErrorEvent;

/** A failed UserAddressHolder request. */
public final class RequestErrorEvent2 extends ErrorEvent {
    public RequestErrorEvent2(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
