package app.ui2;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Callbacks from a vehicle picker. The id is a boxed Long and may be null.
 */
public interface VehicleSelectListener {
  void onVehicleSelected(Long id);
  void onAddVehicle();

  void onDismiss2();

  void onVehicleChosen(Vehicle vehicle);
}
