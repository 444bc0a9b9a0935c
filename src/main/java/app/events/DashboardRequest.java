package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

/** Asks for one dashboard card of a vehicle; the answer is DashboardLoaded or VehicleDebitResultEvent. */
public final class DashboardRequest {

    public final String dashboardId;
    public final VehicleDebitRequest request;

    public DashboardRequest(String dashboardId, VehicleDebitRequest request) {
        this.dashboardId = dashboardId;
        this.request = request;
    }
}
