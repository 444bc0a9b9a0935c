/*
 * FineAppealEventHandler posts it with the error response, or with the throwable when the download
 * got no answer.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A FineAppealFileRequest failed.
 */
public final class FineAppealFileFailure extends ErrorEvent {

    public FineAppealFileFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
