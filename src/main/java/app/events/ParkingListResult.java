package app.events;

import java.util.List;
import ui.shimmer.BuilderBase;

public final class ParkingListResult extends BuilderBase {

    public final List items;

    /**
     * The FuelTypesEvent host is paired with the fixed code 2 for BuilderBase.
     */
    public ParkingListResult(FuelTypesEvent host, List items) {
        super(host, 2);
        this.items = items;
    }
}
