package app.events;

/**
 * Asks for one fueling order (MonthlyParkingHandler); answered with FetchOrderResultEvent or
 * FailureEvent.
 */
public final class FuelingOrderIdEvent {
    public final Long orderId;

    public FuelingOrderIdEvent(Long orderId) {
        this.orderId = orderId;
    }
}
