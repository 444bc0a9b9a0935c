package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Posted when the request event's call succeeds.
 */
public final class VehicleLoadedEvent extends ResultBase {

    public final Vehicle vehicle;

    public VehicleLoadedEvent(Object request, Vehicle vehicle) {
        super(request, 2);
        this.vehicle = vehicle;
    }
}
