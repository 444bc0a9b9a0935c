/*
 * Adds nothing to ErrorEvent: the request, error response or throwable pass through unchanged.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A QuoteRequest failed.
 */
public final class QuoteErrorEvent extends ErrorEvent {

    public QuoteErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
