package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckout;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class InsurerCheckoutResult extends BuilderBase {

    public final ParkingCheckout parkingCheckout;

    public InsurerCheckoutResult(Object request, ParkingCheckout parkingCheckout) {
        super(request, 2);
        this.parkingCheckout = parkingCheckout;
    }
}
