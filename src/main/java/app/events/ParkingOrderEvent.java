package app.events;

import ui.shimmer.BuilderBase;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * The source is typed as ParkingHost, and the BuilderBase argument is always 2.
 */
public final class ParkingOrderEvent extends BuilderBase {

    public final ParkingOrder parkingOrder;

    public ParkingOrderEvent(ParkingHost source, ParkingOrder parkingOrder) {
        super(source, 2);
        this.parkingOrder = parkingOrder;
    }
}
