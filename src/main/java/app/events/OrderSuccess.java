package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Posted when the request event's call succeeds.
 */
public final class OrderSuccess extends ResultBase {

    public final ParkingOrder parkingOrder;

    public OrderSuccess(Object request, ParkingOrder parkingOrder) {
        super(request, 2);
        this.parkingOrder = parkingOrder;
    }
}
