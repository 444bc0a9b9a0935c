package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckoutRequest;

/**
 * Asks for the pre-checkout of a parking access purchase (ParkingAccessCheckoutActivity); answered
 * with PreCheckoutResponseEvent or PreCheckoutErrorEvent.
 */
public final class PreCheckoutRequestEvent {
    public final ParkingAccessPreCheckoutRequest body;

    public PreCheckoutRequestEvent(ParkingAccessPreCheckoutRequest body) {
        this.body = body;
    }
}
