package app.events;

import br.com.dormerix.zonaazul.model.VehicleBody;

/**
 * Asks to change a vehicle's data (ApiEventHandler, updateVehicleData): every field of body that is
 * set is sent. Answered with VehicleLoadedEvent or VehicleRequestError.
 */
public final class VehicleLookupResult {
    public final Long vehicleId;
    public final VehicleBody body;

    public VehicleLookupResult(Long vehicleId, VehicleBody body) {
        this.vehicleId = vehicleId;
        this.body = body;
    }
}
