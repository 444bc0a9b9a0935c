package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard;
import ui.shimmer.BuilderBase;

public final class AccessDashboardResult extends BuilderBase {

    public final ParkingAccessDashboard dashboard;

    /**
     * The AccessHost is passed to BuilderBase with the code always fixed at 2.
     */
    public AccessDashboardResult(AccessHost host, ParkingAccessDashboard dashboard) {
        super(host, 2);
        this.dashboard = dashboard;
    }
}
