package app.vehicle.sheet

import br.com.dormerix.zonaazul.model.Vehicle

object OwnersDocumentProperty {
    /**
     * Shared property reference to Vehicle::ownersDocument, readable on any Vehicle
     * instance.
     */
    val instance = Vehicle::ownersDocument
}
