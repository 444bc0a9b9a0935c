/*
 * Error event for a failed migration summary request, built as an ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A MigrateHost request failed.
 */
public final class MigrateSummaryErrorEvent extends ErrorEvent {

    /**
     * Forwards its arguments to ErrorEvent unchanged.
     */
    public MigrateSummaryErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
