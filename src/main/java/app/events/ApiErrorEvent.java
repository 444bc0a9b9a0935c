/*
 * Passes the sender, Retrofit response and throwable to ErrorEvent unchanged.
 */
package app.events;

import common.ErrorEvent;

public final class ApiErrorEvent extends ErrorEvent {
    public ApiErrorEvent(Object sender, retrofit2.Response response, Throwable error) {
        super(sender, response, error);
    }
}
