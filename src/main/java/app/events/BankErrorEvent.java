/*
 * Adds nothing to ErrorEvent; the failed request, its response and the throwable pass through
 * unchanged.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A BankSearchRequest failed.
 */
public final class BankErrorEvent extends ErrorEvent {

    public BankErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
