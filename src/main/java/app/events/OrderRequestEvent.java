package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrderRequest;

/**
 * Asks to place a parking access order (ParkingAccessCheckoutActivity); answered with
 * OrderUpdateEvent or UploadFailureEvent.
 */
public final class OrderRequestEvent {
    public final ParkingAccessOrderRequest body;

    public OrderRequestEvent(ParkingAccessOrderRequest body) {
        this.body = body;
    }
}
