package app.events;

/**
 * Asks for one of the user's vehicles; answered by VehicleResult or VehicleErrorEvent.
 */
public final class VehicleHost {

    public final Long id;

    public VehicleHost(Long id) {
        this.id = id;
    }
}
