package app.events;

import java.util.List;

/**
 * The dashboards that a VehicleDebitData asked for; status is always 2.
 */
public final class ListEventC extends ResultBase {
    public final List entries;

    public ListEventC(VehicleDebitData sender, List entries) {
        super(sender, 2);
        this.entries = entries;
    }
}
