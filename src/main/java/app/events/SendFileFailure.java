/*
 * Passes the failed request with its response or throwable to ErrorEvent, adding no fields.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A SendFileEvent failed.
 */
public final class SendFileFailure extends ErrorEvent {

    public SendFileFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
