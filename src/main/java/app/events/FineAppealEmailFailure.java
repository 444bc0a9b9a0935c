package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * E-mailing a fine appeal (a KeyedValues request) failed.
 */
public final class FineAppealEmailFailure extends ErrorEvent {

    public FineAppealEmailFailure(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
