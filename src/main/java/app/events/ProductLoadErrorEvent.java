/*
 * Failure event that passes its request, response and throwable straight to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ProductLoadErrorEvent extends ErrorEvent {
    public ProductLoadErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
