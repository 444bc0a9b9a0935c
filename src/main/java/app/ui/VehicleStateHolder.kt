package app.ui

import androidx.compose.runtime.mutableStateOf
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * Shared state of the vehicle tax screens: the vehicle chosen and whether the vehicle panel is
 * open (a back press closes it first).
 */
object VehicleStateHolder {
    @JvmField
    val selectedVehicle = mutableStateOf<Vehicle?>(null)

    @JvmField
    val isOpen = mutableStateOf(false)
}
