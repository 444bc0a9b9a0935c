/*
 * Success answer carrying the ParkingOrder returned for the request, as insurerOrder.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Posted when the request event's call succeeds.
 */
public final class InsurerOrderResult extends ResultBase {

    public final ParkingOrder insurerOrder;

    public InsurerOrderResult(Object request, ParkingOrder insurerOrder) {
        // Fixed code 2, like the other success results.
        super(request, 2);
        this.insurerOrder = insurerOrder;
    }
}
