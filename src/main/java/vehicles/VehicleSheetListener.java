package vehicles;

import android.content.Intent;

import app.core5.UserSession;
import app.ui2.VehicleEventListener;
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;
import br.com.dormerix.zonaazul.activity.RegisterVehicleActivity;
import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * The vehicle sheet of the activation detail screen (kind 15): a picked vehicle (by id or as
 * itself) becomes the screen's vehicle, and adding one opens the vehicle registration.
 */
public final class VehicleSheetListener implements VehicleEventListener {
    public final ActivationDetailActivity activity;
    public final int kind;

    public VehicleSheetListener(ActivationDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onVehicleSelected(Long vehicleId) {
        activity.onVehicleSelected(UserSession.getVehicleById(vehicleId, "id"));
    }

    @Override
    public void onAddVehicle() {
        activity.startActivity(new Intent(activity, RegisterVehicleActivity.class));
        activity.applyForwardTransition();
    }

    @Override
    public void onVehicleChosen(Vehicle vehicle) {
        activity.onVehicleSelected(vehicle);
    }
}
