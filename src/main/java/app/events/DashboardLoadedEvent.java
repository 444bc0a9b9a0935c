package app.events;

import br.com.dormerix.zonaazul.model.TollTagDashboard;

/**
 * A page of the toll tag statement, answering a GetStatementEvent.
 */
public final class DashboardLoadedEvent extends ResultBase {

    public final TollTagDashboard dashboard;

    public DashboardLoadedEvent(GetStatementEvent request, TollTagDashboard dashboard) {
        super(request, 2);
        this.dashboard = dashboard;
    }
}
