/*
 * Result tying a MigrateHost to its MigrateSummaryResponse; the code handed to ResultBase is
 * always 2 here.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

public final class MigrateSummaryResult extends ResultBase {

    public final MigrateSummaryResponse migrateSummary;

    public MigrateSummaryResult(MigrateHost host, MigrateSummaryResponse migrateSummary) {
        super(host, 2);
        this.migrateSummary = migrateSummary;
    }
}
