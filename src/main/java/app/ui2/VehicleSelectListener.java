package app.ui2;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Callbacks from a vehicle picker. The id is a boxed Long and may be null. The fuller name of the
 * vehicle sheet's listener (VehicleEventListener), so its handlers can be handed to the sheet.
 */
public interface VehicleSelectListener extends VehicleEventListener {
  void onVehicleSelected(Long id);
  void onAddVehicle();

  void onDismiss2();

  void onVehicleChosen(Vehicle vehicle);
}
