/*
 * Result pairing a ParkingCheckoutRequestEvent host with a ParkingOrder; ResultBase always
 * receives code 2.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrder;

public final class ParkingOrderResult extends ResultBase {

    public final ParkingOrder order;

    public ParkingOrderResult(ParkingCheckoutRequestEvent host, ParkingOrder order) {
        super(host, 2);
        this.order = order;
    }
}
