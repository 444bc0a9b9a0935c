/*
 * Holds one boxed Long vehicle id in a final field, null allowed.
 */
package app.events;

public final class VehicleIdHolder {

    public final Long vehicleId;

    public VehicleIdHolder(final Long vehicleId) {
        this.vehicleId = vehicleId;
    }

}
