package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class ParkingOrderPending extends BuilderBase {

    public final ParkingOrder insurerOrder;

    public ParkingOrderPending(Object request, ParkingOrder insurerOrder) {
        super(request, 2);
        this.insurerOrder = insurerOrder;
    }
}
