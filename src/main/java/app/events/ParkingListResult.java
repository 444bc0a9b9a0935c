package app.events;

import java.util.List;

public final class ParkingListResult extends ResultBase {

    public final List items;

    /**
     * The FuelTypesEvent host is paired with the fixed code 2 for ResultBase.
     */
    public ParkingListResult(FuelTypesEvent host, List items) {
        super(host, 2);
        this.items = items;
    }
}
