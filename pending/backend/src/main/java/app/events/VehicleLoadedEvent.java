package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;
import ui.shimmer.BuilderBase;

/**
 * Posted when the request event's call succeeds.
 */
public final class VehicleLoadedEvent extends BuilderBase {

    public final Vehicle vehicle;

    public VehicleLoadedEvent(Object request, Vehicle vehicle) {
        super(request, 2);
        this.vehicle = vehicle;
    }
}
