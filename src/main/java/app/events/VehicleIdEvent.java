/*
 * Immutable event carrying one boxed vehicle id that may be null.
 */
package app.events;

public final class VehicleIdEvent {

    public final Long vehicleId;

    public VehicleIdEvent(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
