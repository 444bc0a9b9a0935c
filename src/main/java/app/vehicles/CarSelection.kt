package app.vehicles

import br.com.dormerix.zonaazul.model.Vehicle

/** The vehicles picked on a select-car screen; a vehicle tapped there is handed to [selectVehicle] (CallbackAction 0). */
interface CarSelection {
    /** Picks [vehicle], or drops it when it is picked; none is picked past [max] (null for no limit). */
    fun selectVehicle(vehicle: Vehicle, max: Int?)
}
