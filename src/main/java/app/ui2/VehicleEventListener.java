/*
 * Callbacks from the vehicle picker sheet: an id picked, an add requested, or a vehicle picked.
 */
package app.ui2;

import br.com.dormerix.zonaazul.model.Vehicle;

public interface VehicleEventListener {
  void onVehicleSelected(Long vehicleId);
  void onAddVehicle();
  void onVehicleChosen(Vehicle vehicle);
}
