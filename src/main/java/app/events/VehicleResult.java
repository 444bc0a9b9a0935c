package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;
import ui.shimmer.BuilderBase;

public final class VehicleResult extends BuilderBase {

    public final Vehicle vehicle;

    /**
     * The host is passed to BuilderBase with the fixed code 2.
     */
    public VehicleResult(VehicleHost host, Vehicle vehicle) {
        super(host, 2);
        this.vehicle = vehicle;
    }
}
