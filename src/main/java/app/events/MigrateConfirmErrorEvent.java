/*
 * Error event for a failed migration confirmation, built as an ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A MigrateConfirmEvent failed.
 */
public final class MigrateConfirmErrorEvent extends ErrorEvent {

    /**
     * Forwards its arguments to ErrorEvent unchanged.
     */
    public MigrateConfirmErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
