package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * The source is typed as ParkingCheckoutRequestEvent, and the ResultBase argument is always 2.
 */
public final class ParkingOrderEvent extends ResultBase {

    public final ParkingOrder parkingOrder;

    public ParkingOrderEvent(ParkingCheckoutRequestEvent source, ParkingOrder parkingOrder) {
        super(source, 2);
        this.parkingOrder = parkingOrder;
    }
}
