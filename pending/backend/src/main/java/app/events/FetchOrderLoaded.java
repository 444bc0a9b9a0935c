package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class FetchOrderLoaded extends BuilderBase {

    public final ParkingOrder parkingOrder;

    public FetchOrderLoaded(Object request, ParkingOrder parkingOrder) {
        super(request, 2);
        this.parkingOrder = parkingOrder;
    }
}
