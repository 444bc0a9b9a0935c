/*
 * Error event for a failed migration billing request, built as an ErrorEvent.
 */
package app.events;

import common.ErrorEvent;
import retrofit2.Response;

/**
 * A MigrationTrackingId request failed.
 */
public final class MigrateBillingErrorEvent extends ErrorEvent {

    /**
     * Forwards its arguments to ErrorEvent unchanged.
     */
    public MigrateBillingErrorEvent(Object request, Response response, Throwable throwable) {
        super(request, response, throwable);
    }
}
