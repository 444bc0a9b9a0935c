package app.events;

import br.com.dormerix.zonaazul.model.TollTagDashboard;

/**
 * The toll tag dashboard of a plate, answering a GetTollTagDashboardEvent.
 */
public final class TollTagDashboardLoaded extends ResultBase {

    public final TollTagDashboard dashboard;

    public TollTagDashboardLoaded(GetTollTagDashboardEvent request, TollTagDashboard dashboard) {
        super(request, 2);
        this.dashboard = dashboard;
    }
}
