package app.vehicle

import br.com.dormerix.zonaazul.model.Vehicle

/** The state of the vehicle edit screen: the vehicle being edited. */
data class VehicleEditState(val vehicle: Vehicle? = null)
