package app.events;

import br.com.dormerix.zonaazul.model.Dashboard;

import java.util.List;

/**
 * The dashboards that a VehicleDebitData asked for; status is always 2.
 */
public final class ListEventC extends ResultBase {
    public final List<Dashboard> entries;

    public ListEventC(VehicleDebitData sender, List<Dashboard> entries) {
        super(sender, 2);
        this.entries = entries;
    }
}
