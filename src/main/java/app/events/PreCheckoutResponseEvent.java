/*
 * Carries the parking access pre-checkout returned for its request. Because the constructor takes
 * only a PreCheckoutRequestEvent, this event can answer no other request type.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout;

/**
 * The parking access pre-checkout answering a PreCheckoutRequestEvent (ParkingAccessCheckoutActivity).
 */
public final class PreCheckoutResponseEvent extends ResultBase {

    public final ParkingAccessPreCheckout preCheckout;

    public PreCheckoutResponseEvent(PreCheckoutRequestEvent request, ParkingAccessPreCheckout preCheckout) {
        super(request, 2);
        this.preCheckout = preCheckout;
    }
}
