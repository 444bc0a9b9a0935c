package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Asks to register a vehicle; answered with VehicleRegisteredEvent or RegisterVehicleErrorEvent.
 */
public final class RegisterVehicleEvent {

    public final Vehicle vehicle;

    public RegisterVehicleEvent(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
