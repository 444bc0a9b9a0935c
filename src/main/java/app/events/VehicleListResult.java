/*
 * Result whose host is a GasStationBrandsEvent and whose list is raw-typed; code is always 2.
 */
package app.events;

import java.util.List;

public final class VehicleListResult extends ResultBase {

    public final List items;

    public VehicleListResult(GasStationBrandsEvent host, List items) {
        super(host, 2);
        this.items = items;
    }
}
