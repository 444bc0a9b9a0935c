package app.vehicle.sheet

import br.com.dormerix.zonaazul.model.Vehicle

object RenavamProperty {
    /**
     * Shared property reference to Vehicle::renavam, readable on any Vehicle instance.
     */
    val instance = Vehicle::renavam
}
