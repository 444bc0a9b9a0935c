/*
 * Carries the failed InsurerRequest with either the error response or the call's throwable, as
 * InsurerEventHandler posts them.
 */
package event;

import common.ErrorEvent;
import retrofit2.Response;

/** An InsurerRequest failed. */
public final class InsurerErrorEvent extends ErrorEvent {
    public InsurerErrorEvent(InsurerRequest request, Response response, Throwable error) {
        super(request, response, error);
    }
}
