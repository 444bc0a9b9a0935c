/*
 * Failure answer to a ProductsRequestEvent, passing request, response and throwable to ErrorEvent.
 */
package app.events;

import common.ErrorEvent;

public final class ProductsErrorEvent extends ErrorEvent {
    public ProductsErrorEvent(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
