/*
 * A user request's failure: the error response, or the throwable when no answer came.
 */
package app.events;

import common.ErrorEvent;

public final class UserLoadFailure extends ErrorEvent {
    public UserLoadFailure(Object request, retrofit2.Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
