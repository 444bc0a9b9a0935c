package app.events;

/**
 * Asks for one fuel control entry (MonthlyParkingHandler); answered with FuelControlLoaded or
 * FailureEvent.
 */
public final class FuelControlFetchEvent {
    public final Long id;

    public FuelControlFetchEvent(Long id) {
        this.id = id;
    }
}
