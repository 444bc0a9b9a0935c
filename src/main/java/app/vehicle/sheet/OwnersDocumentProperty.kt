package app.vehicle.sheet

import vehicledata.VehicleData

object OwnersDocumentProperty {
    /**
     * Shared property reference to VehicleData::ownersDocument, readable on any VehicleData
     * instance.
     */
    val instance = VehicleData::ownersDocument
}
