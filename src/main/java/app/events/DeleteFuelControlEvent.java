package app.events;

/**
 * Asks to delete a fuel control entry (MonthlyParkingHandler); answered with SimpleEvent or
 * FailureEvent.
 */
public final class DeleteFuelControlEvent {
    public final Long id;

    public DeleteFuelControlEvent(Long id) {
        this.id = id;
    }
}
