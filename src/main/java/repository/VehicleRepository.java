package repository;

import android.content.Context;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.model.Vehicle;
import io.realm.Realm;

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

    /** Removes the stored vehicle with that id; the selection is left as it is. */
    public static void delete(Context context, Long id) {
        if (id == null) {
            return;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(Vehicle.class).equalTo("id", id).findAll().deleteAllFromRealm());
        }
    }

    /** Stores the vehicle in place of the one with that id, and returns it as stored. */
    public static Vehicle update(Long id, Vehicle vehicle) {
        UserSession.putVehicle(id, vehicle);
        return vehicle;
    }
}
