package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class VehicleListResult extends BuilderBase {

    public final List items;

    /**
     * The GasStationBrandsEvent host is paired with the fixed code 2.
     */
    public VehicleListResult(GasStationBrandsEvent host, List items) {
        super(host, 2);
        this.items = items;
    }
}
