package app.vehicle.sheet

import br.com.dormerix.zonaazul.model.Vehicle

object HasInsuranceProperty {
    /**
     * Shared property reference to Vehicle::hasInsurance, readable on any Vehicle
     * instance.
     */
    val instance = Vehicle::hasInsurance
}
