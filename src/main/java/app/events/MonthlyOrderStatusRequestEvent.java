package app.events;

/**
 * Asks for the current state of a monthly parking order; answered with
 * MonthlyOrderStatusSuccessEvent or MonthlyOrderStatusErrorEvent.
 */
public final class MonthlyOrderStatusRequestEvent {

    public final Long id;

    public MonthlyOrderStatusRequestEvent(Long id) {
        this.id = id;
    }
}
