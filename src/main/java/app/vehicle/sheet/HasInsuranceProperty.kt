package app.vehicle.sheet

import vehicledata.VehicleData

object HasInsuranceProperty {
    /**
     * Shared property reference to VehicleData::hasInsurance, readable on any VehicleData
     * instance.
     */
    val instance = VehicleData::hasInsurance
}
