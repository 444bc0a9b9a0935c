package app.events;

/**
 * Searches the garages that sell monthly parking by name (ApiEventSubscriber); answered with
 * ListSuccess or FailureEvent.
 */
public final class ParkingLotsEvent {
    public final String value;

    public ParkingLotsEvent(String value) {
        this.value = value;
    }
}
