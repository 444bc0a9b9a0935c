package app.events;

/**
 * Asks for the questions of one fuel type (MonthlyParkingHandler); answered with FuelQuestionsLoaded
 * or an ErrorEvent.
 */
public final class FuelQuestionsEvent {

    public final String id;

    public FuelQuestionsEvent(String id) {
        this.id = id;
    }
}
