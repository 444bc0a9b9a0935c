package common;

import activity.base.BaseActivity2;
import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Reads the vehicle a vehicle screen has picked (its currentVehicle); TypedHolder's vehicle sheet
 * listener stores it as the screen's vehicle when a vehicle is chosen.
 */
public final class VehicleSelection {

    private VehicleSelection() {
    }

    public static Vehicle currentVehicle(BaseActivity2 activity) {
        return activity.currentVehicle;
    }
}
