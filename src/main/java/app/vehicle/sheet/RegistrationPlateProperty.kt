package app.vehicle.sheet

import br.com.dormerix.zonaazul.model.Vehicle

object RegistrationPlateProperty {
    /**
     * Shared property reference to Vehicle::registrationPlate, readable on any Vehicle
     * instance.
     */
    val instance = Vehicle::registrationPlate
}
