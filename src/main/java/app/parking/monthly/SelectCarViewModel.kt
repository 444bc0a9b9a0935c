package app.parking.monthly

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import app.vehicles.CarSelection
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * The plates picked on the monthly select-car screen, in the order they were picked, kept across
 * the screen being recreated. [maxVehicles] is the plan's maximum (null for none).
 */
class SelectCarViewModel : ViewModel(), CarSelection {

    val selectedPlates = mutableStateListOf<String>()

    var maxVehicles: Int? = null

    override fun selectVehicle(vehicle: Vehicle, max: Int?) {
        val plate = vehicle.registrationPlate ?: return
        when {
            plate in selectedPlates -> selectedPlates.remove(plate)
            max?.let { selectedPlates.size >= it } == true -> Unit
            else -> selectedPlates.add(plate)
        }
    }

    /** Picks [vehicle] when [source] (the vehicles the screen was opened with) holds its plate. */
    fun select(vehicle: Vehicle, source: List<Vehicle>) {
        val plate = vehicle.registrationPlate ?: return
        if (plate !in selectedPlates && source.any { it.registrationPlate == plate }) selectedPlates.add(plate)
    }

    /**
     * Picks [vehicle], just registered from the screen (KindListener kind 5), when it is not among
     * [vehicles] yet and the plan still has room; a vehicle without a plate is not picked.
     */
    fun addVehicle(vehicle: Vehicle?, vehicles: List<Vehicle>) {
        val plate = vehicle?.registrationPlate ?: return
        if (vehicles.any { it.registrationPlate == plate } || plate in selectedPlates) return
        if (maxVehicles?.let { selectedPlates.size >= it } == true) return
        selectedPlates.add(plate)
    }
}
