package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

/**
 * The parking access order placed for an OrderRequestEvent (ParkingAccessCheckoutActivity).
 */
public final class OrderUpdateEvent extends ResultBase {

    public final ParkingAccessOrder order;

    public OrderUpdateEvent(OrderRequestEvent request, ParkingAccessOrder order) {
        super(request, 2);
        this.order = order;
    }
}
