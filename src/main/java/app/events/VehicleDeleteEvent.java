package app.events;

/**
 * Asks to delete one of the user's vehicles; answered by SimpleEvent or VehicleFailure2.
 */
public final class VehicleDeleteEvent {

    public final Long id;

    public VehicleDeleteEvent(Long id) {
        this.id = id;
    }
}
