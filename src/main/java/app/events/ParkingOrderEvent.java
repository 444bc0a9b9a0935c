package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * The source is typed as ParkingHost, and the ResultBase argument is always 2.
 */
public final class ParkingOrderEvent extends ResultBase {

    public final ParkingOrder parkingOrder;

    public ParkingOrderEvent(ParkingHost source, ParkingOrder parkingOrder) {
        super(source, 2);
        this.parkingOrder = parkingOrder;
    }
}
