package app.events;

/**
 * Asks for one garage (ApiEventSubscriber); answered with ParkingLotLoaded or FailureEvent.
 */
public final class ParkingLotEvent {
    public final Long value;

    public ParkingLotEvent(Long value) {
        this.value = value;
    }
}
