package app.vehicle.sheet

import vehicledata.VehicleData

object RegistrationPlateProperty {
    /**
     * Shared property reference to VehicleData::registrationPlate, readable on any VehicleData
     * instance.
     */
    val instance = VehicleData::registrationPlate
}
