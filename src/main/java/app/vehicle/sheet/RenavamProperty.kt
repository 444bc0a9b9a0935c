package app.vehicle.sheet

import vehicledata.VehicleData

object RenavamProperty {
    /**
     * Shared property reference to VehicleData::renavam, readable on any VehicleData instance.
     */
    val instance = VehicleData::renavam
}
