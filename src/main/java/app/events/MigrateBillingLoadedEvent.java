/*
 * Success event pairing a MigrationTrackingId with the MigrateBillingResponse returned for it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse;

/**
 * The migration's billing, answering a MigrationTrackingId.
 */
public final class MigrateBillingLoadedEvent extends ResultBase {

    public final MigrateBillingResponse response;

    public MigrateBillingLoadedEvent(MigrationTrackingId request, MigrateBillingResponse response) {
        // Fixed code 2, shared with the other success results.
        super(request, 2);
        this.response = response;
    }
}
