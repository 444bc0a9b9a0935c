package app.events;

/**
 * Asks for the fuel subtypes of a comma-separated list of fuel types (MonthlyParkingHandler);
 * answered with ListEvent or FailureEvent.
 */
public final class ListHost {

    public final String id;

    public ListHost(String id) {
        this.id = id;
    }
}
