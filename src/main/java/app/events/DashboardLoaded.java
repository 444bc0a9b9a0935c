/*
 * Result for a DashboardRequest holding one Dashboard; ResultBase always receives status 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Dashboard;

public final class DashboardLoaded extends ResultBase {
    public final Dashboard dashboard;

    public DashboardLoaded(DashboardRequest sender, Dashboard dashboard) {
        super(sender, 2);
        this.dashboard = dashboard;
    }
}
