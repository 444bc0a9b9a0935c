package app.events;

/**
 * Asks to cancel a fueling order (MonthlyParkingHandler); answered with SimpleEvent or
 * FailureEvent.
 */
public final class CancelFuelingEvent {
    public final Long orderId;

    public CancelFuelingEvent(Long orderId) {
        this.orderId = orderId;
    }
}
