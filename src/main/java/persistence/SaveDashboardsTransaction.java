package persistence;

import java.util.List;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardVehicle;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Realm transaction that stores the dashboard cards loaded for one vehicle, replacing the ones
 * stored before; UserSession.getDashboards(vehicleId) reads them back. Empty entries are left out.
 * The realm given to the constructor is the one that runs it.
 */
public final class SaveDashboardsTransaction implements Realm.Transaction {
    public final long vehicleId;
    public final List<Dashboard> dashboards;

    public SaveDashboardsTransaction(Realm realm, long vehicleId, List<Dashboard> dashboards) {
        this.vehicleId = vehicleId;
        this.dashboards = dashboards;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        RealmList<Dashboard> stored = new RealmList<>();
        if (dashboards != null) {
            for (Dashboard dashboard : dashboards) {
                if (dashboard != null) stored.add(dashboard);
            }
        }
        DashboardVehicle entry = new DashboardVehicle();
        entry.setId(vehicleId);
        entry.setDashboards(stored);
        realm.copyToRealmOrUpdate(entry);
    }
}
