package app.events;

/** Asks for the details of a parking order (ApiEventHandler2, ParkingApi.getOrderDetails). */
public final class OrderIdEvent {
    public final Long orderId;

    public OrderIdEvent(Long orderId) {
        this.orderId = orderId;
    }
}
