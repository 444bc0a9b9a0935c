package repository;

import android.content.Context;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.Vehicle;

/** The user's vehicles as the screens reach them, and the journey (flow) they are tracked under. */
public final class VehicleRepository {

    private static final VehicleRepository INSTANCE = new VehicleRepository();

    /** The journey the vehicle screens are in now ("INSURANCE"…); set through TrackingHelper. */
    public String flow;

    public static VehicleRepository getInstance() {
        return INSTANCE;
    }

    /** The selected vehicle of the session; null when there is none. */
    public static Vehicle getVehicle(Context context) {
        return UserSession.getSelectedVehicle(context);
    }
}
