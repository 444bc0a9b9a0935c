package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryRequest;

/**
 * Asks for the summary of a migration to a monthly plan; answered with MigrateSummaryResult or
 * MigrateSummaryErrorEvent.
 */
public final class MigrateHost {

    public final MigrateSummaryRequest request;

    public MigrateHost(MigrateSummaryRequest request) {
        this.request = request;
    }
}
