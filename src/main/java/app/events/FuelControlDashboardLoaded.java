package app.events;

import br.com.dormerix.zonaazul.model.FuelControlDashboard;

/**
 * A page of the fuel control dashboard, answering an IntStringHolder (page and plate).
 */
public final class FuelControlDashboardLoaded extends ResultBase {

    public final FuelControlDashboard dashboard;

    public FuelControlDashboardLoaded(IntStringHolder request, FuelControlDashboard dashboard) {
        super(request, 2);
        this.dashboard = dashboard;
    }
}
