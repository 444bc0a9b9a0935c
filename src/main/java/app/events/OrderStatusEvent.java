package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

/**
 * The parking access order as it stands, answering the status poll (a LongHolderC with the order
 * id) of ParkingAccessCheckoutActivity.
 */
public final class OrderStatusEvent extends ResultBase {

    public final ParkingAccessOrder order;

    public OrderStatusEvent(LongHolderC request, ParkingAccessOrder order) {
        super(request, 2);
        this.order = order;
    }
}
