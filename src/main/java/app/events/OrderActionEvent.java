package app.events;

/**
 * Asks to delete an unpaid product order (FuelOrderEventHandler, OrderApi.deleteOrder); answered
 * with OrderActionSuccessEvent or OrderActionErrorEvent.
 */
public final class OrderActionEvent {
    public final Long orderId;

    public OrderActionEvent(Long orderId) {
        this.orderId = orderId;
    }
}
