package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;

public final class VehicleResult extends ResultBase {

    public final Vehicle vehicle;

    /**
     * The host is passed to ResultBase with the fixed code 2.
     */
    public VehicleResult(VehicleHost host, Vehicle vehicle) {
        super(host, 2);
        this.vehicle = vehicle;
    }
}
