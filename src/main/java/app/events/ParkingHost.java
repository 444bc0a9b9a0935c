package app.events;

/**
 * Asks for one parking order (ServiceEventHandlerB); answered with ParkingOrderEvent or
 * ParkingFailure.
 */
public final class ParkingHost {

    public final Long orderId;

    public ParkingHost(Long orderId) {
        this.orderId = orderId;
    }
}
