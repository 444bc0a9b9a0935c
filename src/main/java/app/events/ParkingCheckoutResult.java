package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckout;

public final class ParkingCheckoutResult extends ResultBase {

    public final ParkingCheckout checkout;

    /**
     * The host is passed to ResultBase with the fixed code 2.
     */
    public ParkingCheckoutResult(ParkingCheckoutHost host, ParkingCheckout checkout) {
        super(host, 2);
        this.checkout = checkout;
    }
}
