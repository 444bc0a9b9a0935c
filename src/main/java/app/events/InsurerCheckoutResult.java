/*
 * Success answer carrying the ParkingCheckout returned for the request.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckout;

/**
 * Posted when the request event's call succeeds.
 */
public final class InsurerCheckoutResult extends ResultBase {

    public final ParkingCheckout parkingCheckout;

    public InsurerCheckoutResult(Object request, ParkingCheckout parkingCheckout) {
        // Fixed code 2, as in the other success results here.
        super(request, 2);
        this.parkingCheckout = parkingCheckout;
    }
}
