/*
 * Immutable event wrapping one ParkingCheckoutRequest; ParkingOrderResult uses it as its host.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest;

public final class ParkingCheckoutRequestEvent {

    public final ParkingCheckoutRequest request;

    public ParkingCheckoutRequestEvent(ParkingCheckoutRequest request) {
        this.request = request;
    }
}
