package event;

import br.com.dormerix.zonaazul.model.VehiclePlate;

/** The vehicle of a plate, answering a VehiclePlateRequest. */
public final class PlateSuccessEvent {
    public final VehiclePlateRequest request;
    public final VehiclePlate vehicle;

    public PlateSuccessEvent(VehiclePlateRequest request, VehiclePlate vehicle) {
        this.request = request;
        this.vehicle = vehicle;
    }
}
