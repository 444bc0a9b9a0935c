/*
 * Forwards the request, response and throwable to ErrorEvent; it adds no state.
 */
package app.events;

import common.ErrorEvent;

/** A failed EventSubscriber request. */
public final class ResultEvent2 extends ErrorEvent {
    public ResultEvent2(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
