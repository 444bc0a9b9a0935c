package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckout;
import ui.shimmer.BuilderBase;

public final class ParkingCheckoutResult extends BuilderBase {

    public final ParkingCheckout checkout;

    /**
     * The host is passed to BuilderBase with the fixed code 2.
     */
    public ParkingCheckoutResult(ParkingCheckoutHost host, ParkingCheckout checkout) {
        super(host, 2);
        this.checkout = checkout;
    }
}
