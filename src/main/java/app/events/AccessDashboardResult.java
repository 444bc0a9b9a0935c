package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard;

public final class AccessDashboardResult extends ResultBase {

    public final ParkingAccessDashboard dashboard;

    /**
     * The AccessHost is passed to ResultBase with the code always fixed at 2.
     */
    public AccessDashboardResult(AccessHost host, ParkingAccessDashboard dashboard) {
        super(host, 2);
        this.dashboard = dashboard;
    }
}
